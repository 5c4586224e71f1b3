/*
 * Checks what FindTicketStatisticsTracker adds to each event before handing it to
 * StatisticsTracker. The tracker sits on the Room-backed event log and instruction repository and
 * on a ProfileStorage in shared preferences. It reports to an in-test StatisticsTracker that
 * records each event with its params, or throws while failing is set. The single test makes three
 * calls: the first before any profile or instruction exists, the second after both are saved for
 * the current session, and the last with the recording tracker throwing.
 */
package cyvatix.profile.findticket

import android.content.Context
import androidx.room.Room
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ResourcesStringProvider
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.profile.findticket.data.datasource.EventLogDescriptionDataSource
import cyvatix.profile.findticket.data.repository.EventLogsRepositoryImpl
import cyvatix.profile.findticket.data.repository.FinalInstructionRepositoryImpl
import cyvatix.profile.findticket.domain.model.EventDescription
import cyvatix.profile.findticket.domain.model.EventLog
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import cyvatix.profile.findticket.statistics.FindTicketStatisticsEvent
import cyvatix.profile.findticket.statistics.FindTicketStatisticsTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.utils.AppBuildInfo

/** The guide's Snowplow events carry the user, the suggested email and the session's booking. */
@RunWith(RobolectricTestRunner::class)
class FindTicketStatisticsTrackerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, FindTicketDatabase::class.java).allowMainThreadQueries().build()
    private val buildInfo = AppBuildInfo(BuildInfo.AppType.SDK, false, false, "Cyvatix", "1.0", "cyvatix")
    private val eventLogs = EventLogsRepositoryImpl(db.sessionEventLogDao(), EventLogDescriptionDataSource(ResourcesStringProvider(app.resources), buildInfo))
    private val instructions = FinalInstructionRepositoryImpl(db.finalInstructionDao())
    private val profile = ProfileStorage(app.getSharedPreferences("profile", Context.MODE_PRIVATE))
    private val tracked = mutableListOf<Pair<StatisticsEvent, Map<StatisticsParam, Any?>>>()
    /**
     * While true, trackEvent throws before recording anything.
     */
    private var failing = false
    private val statistics = object : StatisticsTracker {
        override fun setUserId(id: String) = Unit
        override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) {
            if (failing) error("tracker down")
            tracked += event to params
        }
        override fun setProperty(property: StatisticsProperty, value: Any?) = Unit
        override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
        override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
    }
    private val tracker = FindTicketStatisticsTracker(statistics, profile, eventLogs, instructions)

    @After
    fun close() = db.close()

    /**
     * Re-keys the params of the call at this index by custom param name; a key of any other kind
     * throws ClassCastException.
     */
    private fun params(index: Int) = tracked[index].second.mapKeys { (it.key as StatisticsParam.CustomParam).name }

    @Test
    fun `events go to Snowplow as support guide events, with the session's booking once there is one`() {
        val time = LocalDateTime.of(2026, 12, 17, 9, 30)
        // The session is started first so that the suggested-email entry and the later instruction
        // share its id.
        eventLogs.startSession(time)
        eventLogs.addEventLog(EventLog(time, EventDescription.Plain("ann@example.com"), EventTag.SUGGESTED_EMAIL, null)).blockingAwait()

        tracker.trackEvent(FindTicketStatisticsEvent.Showed, mapOf("source" to "guide")).blockingAwait()
        // The event becomes one Snowplow record, with the caller's source as its label.
        assertEquals(listOf(TrackingSystemData.Snowplow(action = "showed", category = "support", label = "guide")), tracked[0].first.trackingSystemData)
        // The caller's source is kept, and the tracker adds service, guide type, the last
        // suggested e-mail and the user id, which reads as the string "null" while no profile is
        // saved.
        assertEquals(
            mapOf("service" to "usercom", "source" to "guide", "guestia_id" to "null", "guide_type" to "no_ticket", "email" to "ann@example.com"),
            params(0)
        )

        // Saving a profile and an instruction under the current session id changes what the next
        // event carries.
        profile.saveProfile(Profile(userId = "u1"), "vk")
        instructions.saveInstruction(FinalInstructionItem(eventLogs.getCurrentSessionId(), "u1", 7, time, false, pnr = "PNR1")).blockingAwait()
        // The caller's booking_number is replaced by the saved instruction's PNR, and the gate id
        // arrives as text.
        tracker.trackEvent(FindTicketStatisticsEvent.Failed, mapOf("booking_number" to "caller")).blockingAwait()
        assertEquals("u1", params(1)["guestia_id"])
        assertEquals("PNR1", params(1)["booking_number"])
        assertEquals("7", params(1)["gate_id"])

        // a failing tracker never fails the caller
        failing = true
        // blockingAwait would rethrow an error, so completing here shows the failure was absorbed,
        // and the recorded count stays at two.
        tracker.trackEvent(FindTicketStatisticsEvent.Closed, emptyMap()).blockingAwait()
        assertEquals(2, tracked.size)
    }
}
