package cyvatix.flights.ads.core.targeting.brandticket

/**
 * The city codes of the searched route's first segment that a brand ticket ad is targeted at.
 */
data class BrandTicketTargetingParams(
    val originCity: String,
    val destinationCity: String
)
