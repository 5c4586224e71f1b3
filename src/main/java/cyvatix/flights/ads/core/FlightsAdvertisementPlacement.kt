package cyvatix.flights.ads.core

import cyvatix.flights.ads.core.format.brandticket.BrandTicketParams
import cyvatix.flights.ads.core.format.brandticket.BrandTicketParamsMapper
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParamsMapper
import cyvatix.flights.ads.core.targeting.brandticket.BrandTicketTargetingParams

/**
 * An ad slot of the flights app: the ad unit and template it is requested with, how its typed
 * targeting becomes the request's map and how the delivered params become its typed params.
 */
sealed class FlightsAdvertisementPlacement<ParamsType, TargetingParamsType>(
    val unitId: String,
    val templateId: String,
    val targetingParamsMapper: (TargetingParamsType) -> Map<String, Any>,
    val paramsMapper: (Map<String, String>) -> ParamsType
) {
    object BrandTicketPlacement : FlightsAdvertisementPlacement<BrandTicketParams, BrandTicketTargetingParams>(
        unitId = "flights_brand_ticket",
        templateId = "brand_ticket",
        targetingParamsMapper = { targeting ->
            mapOf("origin_city" to targeting.originCity, "destination_city" to targeting.destinationCity)
        },
        paramsMapper = BrandTicketParamsMapper::map
    )

    object TicketDetailsPlacement : FlightsAdvertisementPlacement<MediaBannerParams, Unit>(
        unitId = "flights_ticket_details",
        templateId = "media_banner",
        targetingParamsMapper = { emptyMap() },
        paramsMapper = MediaBannerParamsMapper::map
    )
}
