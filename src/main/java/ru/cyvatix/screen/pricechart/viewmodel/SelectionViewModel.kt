package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

/** A [SelectionState] as shown, with the template of the selected range's hint. */
data class SelectionViewModel(
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val isDirect: Boolean,
    val rangeHintTemplate: String?,
)
