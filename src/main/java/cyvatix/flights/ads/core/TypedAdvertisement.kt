package cyvatix.flights.ads.core

import cyvatix.common.ads.api.Advertisement

/**
 * A loaded ad with its params already mapped to the placement's type; tracking goes to the ad itself.
 */
data class TypedAdvertisement<ParamsType>(
    val params: ParamsType,
    val advertisement: Advertisement
) {
    fun trackClick() = advertisement.trackClick()

    fun trackImpression() = advertisement.trackImpression()
}
