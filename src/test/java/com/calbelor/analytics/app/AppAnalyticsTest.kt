/*
 * Feeds AppAnalytics events through a CompositeTracker named "Hotels". Its delegate records events
 * with name-keyed params, property sets and property increments in a single list, so their
 * relative order is checked too. The analytics reads a real AppAnalyticsData and counts sessions
 * through a PropertyTracker on the same tracker. One test shows a preference change being stored
 * as a property before its event. The other shows how each API error kind is reported.
 */
package com.calbelor.analytics.app

import com.calbelor.analytics.Connectivity
import com.calbelor.analytics.Constants
import com.calbelor.api.error.ApiRequestError
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.TrackerDelegate
import cyvatix.common.statistics.propertytracker.PropertyTracker
import com.ixdelia.utils.BuildInfo
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppAnalyticsTest {

    /**
     * Pairs for events and increments, Maps for property sets, so each kind is told apart in the
     * expected list.
     */
    private val sent = mutableListOf<Any>()
    private val tracker = CompositeTracker("Hotels", object : TrackerDelegate {
        override fun setUserId(id: String) = Unit
        override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
            sent += event to params.mapKeys { (it.key as StatisticsParam.CustomParam).name }
        }
        override fun offerProperties(properties: Map<String, Any?>) {
            sent += properties
        }
        override fun offerIncrementProperty(property: String, delta: Int) {
            sent += property to delta
        }
    })
    private val data = AppAnalyticsData()
    private val analytics = AppAnalytics(
        RuntimeEnvironment.getApplication(),
        BuildInfo(BuildInfo.AppType.CALBELOR, false, true),
        data,
        PropertyTracker(tracker),
        tracker,
    )

    @Test
    fun `events go out with the analytics data, and the stored values must be known ones`() {
        // Per the expected params, setData(true) is reported as portrait, and totalPrice false as
        // the per-night price display.
        data.screenOrientation.setData(true)
        data.totalPrice.setData(false)
        data.deeplinkTarget.set("hotel")
        data.deeplinkUrl.set("https://example.org/hotel/101")

        analytics.sendEvent(AppAnalyticsEvent.SessionStarted)
        analytics.sendEvent(AppAnalyticsEvent.PreferenceChangedPriceTotal)
        analytics.sendEvent(AppAnalyticsEvent.DeepLinkOpened)
        // The content error carries the typed text, which reaches the error event as its
        // autocomplete value.
        analytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.NoCitiesOrHotels("zzz")))

        assertEquals(
            listOf(
                "Hotels Instant Sessions" to 1, // an instant build counts its sessions apart too
                "Hotels Sessions" to 1,
                StatisticsEvent.HotelsSession to mapOf("Orientation" to "portrait", "SplitView" to false),
                mapOf("Hotels Price Display" to "night"),
                StatisticsEvent.ProfileHotelsPriceDisplayChange to emptyMap<String, Any>(),
                StatisticsEvent.DeeplinkOpen to mapOf("Deeplink Target" to "hotel", "Deeplink URL" to "https://example.org/hotel/101"),
                StatisticsEvent.ErrorGeneral to mapOf(
                    "Error Referrer" to "no-cities-or-hotels", "Error Autocomplite" to "zzz", "Error Type" to "HotelsContent"),
            ),
            sent,
        )
        // No unit system was stored.
        assertThrows(IllegalStateException::class.java) { analytics.sendEvent(AppAnalyticsEvent.PreferenceChangedUnitSystem) }
    }

    @Test
    fun `server errors are counted, parsing errors name the path and network errors are not sent`() {
        // Only the URL's path goes into the error referrer; the full URL is sent just with the
        // server error.
        val url = "http://127.0.0.1:1/hotels/v1/search/start".toHttpUrl()
        // A 500 first increments the server error count, then sends an event with the code, path,
        // current connection type and URL.
        analytics.sendEvent(AppAnalyticsEvent.OnApiRequestError(ApiRequestError(ApiRequestError.Kind.HTTP_GENERAL, url, code = 500)))
        // A conversion error is reported as a parsing error naming only the path; the network
        // error on the next line sends nothing at all.
        analytics.sendEvent(AppAnalyticsEvent.OnApiRequestError(ApiRequestError(ApiRequestError.Kind.CONVERSION, url)))
        analytics.sendEvent(AppAnalyticsEvent.OnApiRequestError(ApiRequestError(ApiRequestError.Kind.NETWORK, url)))

        assertEquals(
            listOf(
                "Hotels Server Errors" to 1,
                StatisticsEvent.ErrorServerHotels to mapOf(
                    "Error Code" to 500, "Error Referrer" to "/hotels/v1/search/start",
                    "Connection Type" to Connectivity.getNetwork(RuntimeEnvironment.getApplication()), "URL" to url.toString()),
                StatisticsEvent.ErrorGeneral to mapOf("Error Referrer" to "/hotels/v1/search/start", "Error Type" to "HotelsParsing"),
            ),
            sent,
        )
    }
}
