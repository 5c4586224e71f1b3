package ru.cyvatix.api.minprices.`object`

import kotlinx.serialization.Serializable

/**
 * One price of the min-prices service: the cheapest [value] (per passenger) found for a flight from
 * [origin] to [destination] on [departDate] (and back on [returnDate]; none one way), dates as
 * yyyy-MM-dd.
 */
@Serializable
data class PriceCalendarItem(
    val actual: Boolean,
    val departDate: String,
    val destination: String,
    val distance: Int,
    val duration: Int,
    val origin: String,
    val returnDate: String?,
    val showToAffiliates: Boolean,
    val tripClass: Int,
    val value: Long,
    val numberOfChanges: Int,
    val gate: String?,
)
