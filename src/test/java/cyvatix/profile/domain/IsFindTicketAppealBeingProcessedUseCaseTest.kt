/*
 * Checks IsFindTicketAppealBeingProcessedUseCase against an in-memory Room history, with the clock
 * fixed at now through a LocalDateRepository override. Appeal ages are therefore exact day counts.
 * allowMainThreadQueries lets the blocking calls run on the test thread, and tearDown closes the
 * database.
 */
package cyvatix.profile.domain

import androidx.room.Room
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.profile.common.data.FindTicketContactSupportHistoryRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage

/** An appeal from the find-ticket guide counts as being processed for seven days after it was sent. */
@RunWith(RobolectricTestRunner::class)
class IsFindTicketAppealBeingProcessedUseCaseTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * An in-memory database starts empty for each test instance, so the first assert sees no
     * appeal.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, FindTicketDatabase::class.java).allowMainThreadQueries().build()
    private val history = FindTicketContactSupportHistoryRepositoryImpl(db.contactSupportHistoryDao())
    private val now = LocalDateTime.of(2026, 12, 18, 10, 0)
    private val useCase = IsFindTicketAppealBeingProcessedUseCase(
        ProfileStorage(app.getSharedPreferences("appeal-test", 0)),
        history,
        object : LocalDateRepository() {
            override fun getCurrentTime(): LocalDateTime = now
        },
    )

    @After
    fun tearDown() = db.close()

    @Test
    fun `no appeal, an appeal of six days ago and one of eight days ago`() {
        assertEquals(false, useCase().blockingGet())

        // An appeal eight days old is outside the window, so the result stays false.
        history.add("", now.minusDays(8), "old").blockingAwait()
        assertEquals(false, useCase().blockingGet())

        // Adding a six-day-old appeal turns the result true, even though the older entry is still
        // there.
        history.add("", now.minusDays(6), "recent").blockingAwait()
        assertEquals(true, useCase().blockingGet())
    }
}
