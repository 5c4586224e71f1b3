package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/** The results tip that offers cheaper dates for the same route: [priceDiff] in total, on [dayOfMonth]. */
data class CheaperDatesViewModel(
    val priceDiff: Long,
    val dayOfMonth: Int,
) : ResultItem
