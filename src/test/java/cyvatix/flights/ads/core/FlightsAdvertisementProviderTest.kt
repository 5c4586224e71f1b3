/*
 * Checks that `FlightsAdvertisementProvider` asks a generic `AdvertisementProvider` for an ad by
 * placement and returns it with typed params. `FakeProvider` records the unit id, template id and
 * targeting map of each request, then emits either its ad or an empty `Maybe`. The typed result's
 * params are parsed from the raw string map, each with a fallback for a missing or unreadable
 * value. Click tracking on the typed ad reaches the raw ad.
 */
package cyvatix.flights.ads.core

import android.graphics.Color
import cyvatix.common.ads.api.Advertisement
import cyvatix.common.ads.api.AdvertisementProvider
import cyvatix.flights.ads.core.format.brandticket.BrandTicketParams
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import cyvatix.flights.ads.core.targeting.brandticket.BrandTicketTargetingParams
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlightsAdvertisementProviderTest {

    private class FakeAd(override val params: Map<String, String>) : Advertisement {
        /**
         * Counts clicks so the test can see that the typed ad's `trackClick` reaches the raw ad.
         */
        var clicks = 0
        override fun trackClick() { clicks++ }
        override fun trackImpression() = Unit
    }

    private class FakeProvider(private val ad: Advertisement?) : AdvertisementProvider {
        val requests = mutableListOf<Triple<String, String, Map<String, Any>>>()
        override fun getAdvertisement(
            unitId: String, templateId: String, targetingParams: Map<String, Any>, enabled: Boolean
        ): Maybe<Advertisement> {
            requests += Triple(unitId, templateId, targetingParams)
            // A null ad gives an empty `Maybe`, so the wrapper completes with no value.
            return if (ad == null) Maybe.empty() else Maybe.just(ad)
        }
    }

    @Test
    fun `a brand ticket ad is requested with the route's cities and comes back typed`() {
        val ad = FakeAd(mapOf("airline_iata" to "SU", "utm_source" to "brand"))
        val base = FakeProvider(ad)

        val typed = FlightsAdvertisementProvider(base)
            .getAdvertisement(FlightsAdvertisementPlacement.BrandTicketPlacement, BrandTicketTargetingParams("MOW", "LED"))
            .blockingGet()!!

        val request = base.requests.single()
        assertEquals(FlightsAdvertisementPlacement.BrandTicketPlacement.unitId, request.first)
        // The two targeting values are sent under "origin_city" and "destination_city", in that
        // order.
        assertEquals(mapOf("origin_city" to "MOW", "destination_city" to "LED"), request.third)
        // "airline_iata" fills the second field and "utm_source" the first UTM field. Keys absent
        // from the raw map come out as "" or null.
        assertEquals(
            BrandTicketParams("", "SU", null, BrandTicketParams.UtmParams("brand", null, null, null)),
            typed.params
        )
        typed.trackClick()
        assertEquals(1, ad.clicks)
    }

    @Test
    fun `no ad completes empty`() {
        // The ticket-details placement takes `Unit` as its targeting.
        FlightsAdvertisementProvider(FakeProvider(null))
            .getAdvertisement(FlightsAdvertisementPlacement.TicketDetailsPlacement, Unit)
            .test()
            .assertComplete()
            .assertNoValues()
    }

    @Test
    fun `media banner params read open_in, flags, numbers and colours with their fallbacks`() {
        val typed = FlightsAdvertisementProvider(
            FakeProvider(
                FakeAd(
                    mapOf(
                        "banner_url" to "https://ads.example/b", "open_in" to "in_app_browser", "is_video" to "TRUE",
                        "can_expand" to "1", "expanded_height" to "x", "expanded_height_ratio" to "0.5",
                        "collapse_button_location" to "TOP_LEFT", "collapse_button_background_color" to "#ff0000",
                        "collapse_button_text_color" to "notacolour"
                    )
                )
            )
        ).getAdvertisement(FlightsAdvertisementPlacement.TicketDetailsPlacement, Unit).blockingGet()!!

        with(typed.params) {
            // The raw map has no "click_url", so `clickUrl` comes out as "".
            assertEquals("https://ads.example/b", bannerUrl)
            assertEquals("", clickUrl)
            assertEquals(MediaBannerParams.OpenIn.IN_APP_BROWSER, openIn)
            // Upper-case "TRUE" is read as true, but "1" for `can_expand` is not, so `canExpand`
            // is false.
            assertEquals(true, isVideo)
            assertEquals(false, expandParams.canExpand)
            // A non-numeric "x" gives a null height, while "0.5" parses to 0.5f.
            assertNull(expandParams.expandedHeight)
            assertEquals(0.5f, expandParams.expandedHeightRatio)
            // "TOP_LEFT" yields no location.
            assertNull(expandParams.collapseButtonLocation)
            // "#ff0000" parses to `Color.RED`, while "notacolour" gives null.
            assertEquals(Color.RED, expandParams.collapseButtonBackgroundColor)
            assertNull(expandParams.collapseButtonTextColor)
        }
    }
}
