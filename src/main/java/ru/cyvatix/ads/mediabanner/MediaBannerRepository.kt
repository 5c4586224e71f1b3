package ru.cyvatix.ads.mediabanner

import cyvatix.flights.ads.core.FlightsAdvertisementPlacement
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import cyvatix.flights.ads.core.TypedAdvertisement

/**
 * The media banners of the placements that take no targeting: each loaded from the ad provider the
 * first time it is asked for (waiting for it on the calling thread) and kept, so its clicks and
 * impressions are tracked on the ad that was shown. A placement without an ad keeps none.
 */
class MediaBannerRepository(private val advertisementProvider: FlightsAdvertisementProvider) {

    private val advertisements = mutableMapOf<FlightsAdvertisementPlacement<*, Unit>, TypedAdvertisement<*>?>()

    @Suppress("UNCHECKED_CAST")
    fun <P> getAdvertisement(placement: FlightsAdvertisementPlacement<P, Unit>): TypedAdvertisement<P>? =
        synchronized(advertisements) {
            advertisements.getOrPut(placement) { advertisementProvider.getAdvertisement(placement, Unit).blockingGet() }
        } as TypedAdvertisement<P>?

    fun trackClick(placement: FlightsAdvertisementPlacement<*, Unit>) {
        synchronized(advertisements) { advertisements[placement] }?.trackClick()
    }

    fun trackImpression(placement: FlightsAdvertisementPlacement<*, Unit>) {
        synchronized(advertisements) { advertisements[placement] }?.trackImpression()
    }
}
