package ru.cyvatix.api.minprices.`object`

import kotlinx.serialization.Serializable

/** Prices of the min-prices service; none when it found none. */
@Serializable
class PriceCalendarResponse(val prices: List<PriceCalendarItem>? = null)
