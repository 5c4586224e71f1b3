/*
 * Runs events through a CompositeTracker that has an ApplicationParamsInterceptor and a delegate
 * recording each event's params, and checks what the interceptor puts into every event. The
 * interceptor's app, store and connection type replace any value the event brought, as the "other"
 * app value shows. The event's other params, such as the origin, pass through unchanged.
 */
package com.calbelor.analytics

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.TrackerDelegate
import com.ixdelia.utils.BuildInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ApplicationParamsInterceptorTest {

    /**
     * Params as the delegate receives them, in order, which is after the interceptor has run.
     */
    private val sent = mutableListOf<Map<StatisticsParam, Any?>>()
    /**
     * Only offerEvent records anything; user ids and properties are dropped.
     */
    private val tracker = CompositeTracker(null, object : TrackerDelegate {
        override fun setUserId(id: String) = Unit
        override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
            sent += params
        }
        override fun offerProperties(properties: Map<String, Any?>) = Unit
        override fun offerIncrementProperty(property: String, delta: Int) = Unit
    })

    @Test
    fun `every event gets the app, its store and the current network, over the event's own values`() {
        val app = RuntimeEnvironment.getApplication()
        tracker.addInterceptor(ApplicationParamsInterceptor(app, BuildInfo.AppType.CALBELOR, "google"))
        // Reading network state from ConnectivityManager needs this permission, so the interceptor
        // could not see the network without it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Makes the active network a wifi one, which the first event must report as "wifi".
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        tracker.trackEvent(StatisticsEvent.Install, mapOf(StatisticsParam.App to "other", StatisticsParam.Origin to "MOW"))
        // Clearing the active network's capabilities leaves no known transport, which the second
        // event reports as "none".
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        tracker.trackEvent(StatisticsEvent.Install, emptyMap())

        assertEquals(
            listOf(
                mapOf(StatisticsParam.App to "calbelor", StatisticsParam.Origin to "MOW",
                    StatisticsParam.AndroidBuild to "google", StatisticsParam.ConnectionType to "wifi"),
                mapOf(StatisticsParam.App to "calbelor", StatisticsParam.AndroidBuild to "google",
                    StatisticsParam.ConnectionType to "none"),
            ),
            sent,
        )
    }
}
