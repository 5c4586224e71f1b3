/*
 * Wraps a generic ad provider so a flights placement can send typed targeting input and get typed
 * params back, with the placement supplying IDs and both mappers.
 */
package cyvatix.flights.ads.core

import cyvatix.common.ads.api.AdvertisementProvider
import io.reactivex.Maybe

class FlightsAdvertisementProvider(private val baseProvider: AdvertisementProvider) {

    fun <ParamsType, TargetingParamsType> getAdvertisement(
        placement: FlightsAdvertisementPlacement<ParamsType, TargetingParamsType>,
        targetingParams: TargetingParamsType
    ): Maybe<TypedAdvertisement<ParamsType>> {
        // Runs at call time, before anyone subscribes, so an exception here is thrown from
        // getAdvertisement rather than passed into the Maybe.
        val targetingParamsMap = placement.targetingParamsMapper(targetingParams)
        // An empty Maybe stays empty, so paramsMapper runs only when an ad arrives.
        return baseProvider.getAdvertisement(placement.unitId, placement.templateId, targetingParamsMap)
            .map { advertisement ->
                TypedAdvertisement(
                    params = placement.paramsMapper(advertisement.params),
                    advertisement = advertisement
                )
            }
    }
}
