package ru.cyvatix.screen.pricechart.model

import org.threeten.bp.LocalDate

/**
 * What the price chart opens with: the route, the dates picked so far (the return date only on a
 * round trip), whether the direct-flights filter is on, and the screen it was opened from.
 */
data class PriceChartParams(
    val origin: String,
    val destination: String,
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val isRoundtrip: Boolean,
    val isDirectFilterApplied: Boolean,
    val source: PriceChartSource,
)
