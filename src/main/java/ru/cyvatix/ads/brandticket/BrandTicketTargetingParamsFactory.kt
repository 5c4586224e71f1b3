/*
 * Builds brand ticket targeting from the first search segment's origin and destination, each
 * turned into a city code.
 */
package ru.cyvatix.ads.brandticket

import cyvatix.flights.ads.core.targeting.brandticket.BrandTicketTargetingParams

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

class BrandTicketTargetingParamsFactory(
    private val blockingPlacesRepository: BlockingPlacesRepository,
) {
    fun create(
        searchParams: SearchParams
    ): BrandTicketTargetingParams {
        // first() throws on an empty segment list, and later segments are ignored.
        return BrandTicketTargetingParams(
            let {
                val originIata = searchParams.segments.first().origin
                getCityCode(originIata)
            },
            let {
                val destinationIata = searchParams.segments.first().destination
                getCityCode(destinationIata)
            },
        )
    }

    private fun getCityCode(iata: String): String {
        // The lookup runs synchronously on the calling thread, and a missing city code becomes an
        // empty string.
        return blockingPlacesRepository.getPlaceForIataSync(iata).cityCode.orEmpty()
    }
}
