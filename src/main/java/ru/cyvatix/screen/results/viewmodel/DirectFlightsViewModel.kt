package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem
import org.threeten.bp.LocalDate

/** The results tip that offers dates with direct flights. */
data class DirectFlightsViewModel(
    val departDates: List<LocalDate>,
    val returnDates: List<LocalDate>,
) : ResultItem
