package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

/** The dates picked on the price chart (no return date one-way) and the direct-flights switch. */
data class SelectionState(
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val isDirect: Boolean,
)
