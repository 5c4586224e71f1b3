/*
 * Checks how FirebaseTracker maps app events to Firebase Analytics. An event is logged under its
 * Firebase name with its param keys renamed and its values turned into strings. Null values and
 * params with no Firebase key are left out, and events with no Firebase name are not logged.
 */
package cyvatix.common.statistics

import com.google.firebase.analytics.FirebaseAnalytics
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.firebase.FirebaseTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseTrackerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `events with a Firebase name are logged with mapped keys and string values`() {
        val analytics = FirebaseAnalytics.getInstance(app)
        val tracker = FirebaseTracker.create(app)
        // The log is cleared after create so only this test's events are counted.
        analytics.loggedEvents.clear()

        tracker.offerEvent(
            StatisticsEvent.SearchStart,
            mapOf(
                StatisticsParam.Origin to "MOW",
                StatisticsParam.Passengers to 2,
                StatisticsParam.Destination to null,
                StatisticsParam.CustomParam("Search ID") to "42",
            )
        )
        // No Firebase name: dropped.
        tracker.offerEvent(StatisticsEvent.SearchIdGranted, emptyMap())
        tracker.setUserId("user-1")

        val event = analytics.loggedEvents.single()
        assertEquals("search", event.name)
        // Destination is null and Search ID is not mapped, so only two keys remain, and Passengers
        // 2 is stored as the string "2".
        assertEquals(setOf("origin", "number_of_passengers"), event.params!!.keySet())
        assertEquals("2", event.params!!.getString("number_of_passengers"))
        assertFalse(event.params!!.containsKey("destination"))
        assertEquals("user-1", analytics.userId)
    }
}
