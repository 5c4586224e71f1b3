package ru.cyvatix.api.minprices.`object`

/**
 * What a price calendar is asked for (and cached under): the route, direct flights only or not, the
 * trip class (0 economy, 1 business), the stay in days (none one way) and whether it is one way.
 */
data class PriceCalendarRequestParams(
    val origin: String,
    val destination: String,
    val onlyDirect: Boolean,
    val tripClass: Int,
    val maxTripDuration: Int?,
    val minTripDuration: Int?,
    val oneWay: Boolean,
)
