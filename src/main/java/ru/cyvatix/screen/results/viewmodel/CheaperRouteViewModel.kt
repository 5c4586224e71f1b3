package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/** The results tip that offers a cheaper route from or to another city nearby. */
data class CheaperRouteViewModel(
    val initialCityName: String?,
    val newCityName: String?,
    val alternativeCityType: AlternativeCityType,
    val isDirectFlight: Boolean,
    val priceDiff: Long,
    val similarity: Int,
    val distanceDiff: Int,
) : ResultItem {

    /** Which end of the route the other city replaces. */
    enum class AlternativeCityType { ORIGIN, DESTINATION }
}
