/*
 * Checks the Room-backed session log from end to end. An in-memory database supplies the DAO. Each
 * EventDescription passes through the description data source, which turns it into stored text
 * using app resources and build info. The single test starts a session, writes four entries
 * through log, and reads them back in order. It then finds the newest entry for a tag, deletes
 * entries by tag, and starts a second session to show that rows belong to the session id they were
 * written under.
 */
package cyvatix.profile.findticket

import androidx.room.Room
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ResourcesStringProvider
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.profile.findticket.data.datasource.EventLogDescriptionDataSource
import cyvatix.profile.findticket.data.repository.EventLogsRepositoryImpl
import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.EventLog
import cyvatix.profile.findticket.domain.model.EventTag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import ru.cyvatix.utils.AppBuildInfo

/** The guide's session log: steps stored in Room as readable text, per session. */
@RunWith(RobolectricTestRunner::class)
class EventLogsRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets blockingAwait and blockingGet run Room calls on the test thread,
     * which Robolectric treats as the main thread; without it Room rejects the access.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, FindTicketDatabase::class.java).allowMainThreadQueries().build()
    private val buildInfo = AppBuildInfo(BuildInfo.AppType.SDK, false, false, "Cyvatix", "1.0", "cyvatix")
    private val repository = EventLogsRepositoryImpl(
        db.sessionEventLogDao(),
        EventLogDescriptionDataSource(ResourcesStringProvider(app.resources), buildInfo)
    )
    /**
     * A fixed timestamp keeps the creation time printed inside the instruction entry predictable.
     */
    private val time = LocalDateTime.of(2026, 12, 17, 9, 30)

    @After
    fun close() = db.close()

    /**
     * Every entry gets SUGGESTED_EMAIL unless another tag is passed, so removing that tag later
     * clears everything but the one entry logged with EMAIL_MISTAKE.
     */
    private fun log(description: EventDescription, tag: EventTag = EventTag.SUGGESTED_EMAIL) =
        repository.addEventLog(EventLog(time, description, tag, "tok")).blockingAwait()

    @Test
    fun `steps are stored as text under the session and read back per tag`() {
        // startSession runs first, so the entries below are written under the id it creates.
        repository.startSession(time)
        assertEquals(32, repository.getCurrentSessionId().length)
        log(EventDescription.AskSellerNameCyvatix)
        // The instruction entry is the only one tagged EMAIL_MISTAKE, so it is the only one left
        // after removeEventsWithTag.
        log(EventDescription.InstructionScreen("Air Seller", isMistake = true, isNew = false, createdAt = time), EventTag.EMAIL_MISTAKE)
        log(EventDescription.ContactSupportButton)
        log(EventDescription.Plain("ann@example.com"))

        // Each description comes back as its rendered text, in insertion order; the instruction
        // entry joins seller, mistake flag and the re-shown creation time with " | ".
        assertEquals(
            listOf(
                "I bought it from Cyvatix",
                "Instruction | Seller: Air Seller | Email mistake | Shown again, created 2026-12-17 09:30:00",
                "Send",
                "ann@example.com"
            ),
            repository.getCurrentSessionLog().blockingGet().map { it.value }
        )
        // Three entries carry SUGGESTED_EMAIL; the last one written is returned.
        assertEquals("ann@example.com", repository.getLastEventWithTag(EventTag.SUGGESTED_EMAIL).blockingGet().value)

        repository.removeEventsWithTag(EventTag.SUGGESTED_EMAIL).blockingAwait()
        assertEquals(listOf(EventTag.EMAIL_MISTAKE), repository.getCurrentSessionLog().blockingGet().map { it.tag })

        // another session sees none of these rows
        repository.startSession(time.plusMinutes(1))
        // The new session id has no rows, so the Maybe completes empty and blockingGet returns
        // null.
        assertNull(repository.getLastEventWithTag(EventTag.EMAIL_MISTAKE).blockingGet())
    }
}
