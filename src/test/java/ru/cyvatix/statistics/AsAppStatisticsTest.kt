/*
 * Checks which events, params and profile properties the app statistics hand to a CompositeTracker
 * for deep links, login errors, region changes and network errors. A stub delegate appends each
 * offered event, property map and increment to one list in order, which the tests read by position
 * or by filter. A separate test sends through the app's own graph and checks the Firebase
 * Analytics event name logged under Robolectric.
 */
package ru.cyvatix.statistics

import android.net.ConnectivityManager
import com.google.firebase.analytics.FirebaseAnalytics
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.TrackerDelegate
import cyvatix.common.statistics.propertytracker.PropertyTracker
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.event.AsStatisticsEvent

@RunWith(RobolectricTestRunner::class)
class AsAppStatisticsTest {

    /**
     * Events arrive as (event, params by name) pairs, property maps as maps, and increments as
     * (property, delta) pairs.
     */
    private val sent = mutableListOf<Any>()
    private val tracker = CompositeTracker("Flights", object : TrackerDelegate {
        override fun setUserId(id: String) = Unit
        override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
            // Every param key is cast to CustomParam, so any other kind of param would fail the
            // test here.
            sent += event to params.mapKeys { (it.key as StatisticsParam.CustomParam).name }
        }
        override fun offerProperties(properties: Map<String, Any?>) {
            sent += properties
        }
        override fun offerIncrementProperty(property: String, delta: Int) {
            sent += property to delta
        }
    })
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built directly over its own preferences file and the stub tracker, with a PropertyTracker
     * sharing that tracker.
     */
    private val statistics = AsAppStatistics(
        AppPreferences(app.getSharedPreferences("statistics-test", 0)),
        PropertyTracker(tracker),
        tracker,
        DeviceDataProvider(app),
    )

    @Test
    fun `the app's statistics send a deep link to Firebase`() {
        // This instance comes from the app graph, not the stub tracker, so the check is on what
        // Firebase logged last.
        AppComponent.get().asAppStatistics()
            .sendEvent(AsStatisticsEvent.FlightsDeeplink("results", null, null, null, null, null, uri = "landafen://results"))

        assertEquals("deeplink_open", FirebaseAnalytics.getInstance(app).loggedEvents.last().name)
    }

    @Test
    fun `a deep link, a failed login and a region change go out with their params and profile properties`() {
        statistics.sendEvent(AsStatisticsEvent.FlightsDeeplink("results", "42", "mail", null, null, null, uri = "landafen://search/MOW1205AYT1"))
        statistics.sendEvent(AsStatisticsEvent.LoginError(401, "denied", "vk", "auth", "profile", "vk"))
        statistics.sendEvent(AsStatisticsEvent.RegionChange("ru", "tr"))

        val deeplink = sent[0] as Pair<*, *>
        assertEquals(StatisticsEvent.DeeplinkOpen, deeplink.first)
        assertEquals("landafen://search/MOW1205AYT1", (deeplink.second as Map<*, *>)["Deeplink URL"])
        // The login error is the entry at index 2; only its code and service params are compared,
        // sorted by name.
        assertEquals(listOf("Login Error Code" to 401, "Login Service" to "vk"), (sent[2] as Pair<*, *>).second.let { it as Map<*, *> }
            .filterKeys { it == "Login Error Code" || it == "Login Service" }.toList().sortedBy { it.first as String })
        // The last entry is the property map offered after the region change: the host and the
        // device locale's country.
        assertEquals(mapOf("Flights Host" to "flights-app.example", "Region Settings" to Locale.getDefault().country), sent.last())
    }

    @Test
    fun `the same network error is reported once, a different one again`() {
        val error = NetworkErrorStatisticsData("500", ConnectivityManager.TYPE_WIFI, null, null, null, "https://x.example/a", "IOException", "reset")

        statistics.sendEvent(AsStatisticsEvent.NetworkError(error))
        // Differs only in connection type, and is expected not to produce a second error event.
        statistics.sendEvent(AsStatisticsEvent.NetworkError(error.copy(connectionType = ConnectivityManager.TYPE_MOBILE)))
        // A different URL counts as a new error and is reported.
        statistics.sendEvent(AsStatisticsEvent.NetworkError(error.copy(url = "https://x.example/b")))

        val events = sent.filterIsInstance<Pair<*, *>>().filter { it.first == StatisticsEvent.ErrorServerFlights }
        assertEquals(listOf("https://x.example/a", "https://x.example/b"), events.map { (it.second as Map<*, *>)["URL"] })
        assertEquals("Wi-Fi", (events[0].second as Map<*, *>)["Connection type"])
        // Each reported error also increments a property ending in "Ticket Server Errors" by 1, so
        // two reports give two increments.
        assertEquals(2, sent.count { it is Pair<*, *> && it.first.toString().endsWith("Ticket Server Errors") && it.second == 1 })
    }
}
