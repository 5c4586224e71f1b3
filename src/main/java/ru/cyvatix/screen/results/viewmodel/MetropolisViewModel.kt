package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/**
 * The results card that offers the other airports of the searched cities: they are cheaper by
 * [minPriceDeltaBetweenOneAirportAndMetropolitan]; [originsAndDestinationsPairs] are the searched
 * segments' own origin and destination codes.
 */
data class MetropolisViewModel(
    val minPriceDeltaBetweenOneAirportAndMetropolitan: Int,
    val isToggleChecked: Boolean,
    val originsAndDestinationsPairs: List<Pair<String, String>>,
    val minPriceDiff: Int,
) : ResultItem
