package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/** The results tip that offers to show only direct flights; directFlightsCount is how many there are. */
data class DirectFlightsTipViewModel(
    val directFlightsCount: Int,
) : ResultItem
