/*
 * One search's request: its legs, passengers and class. searchType is recomputed by
 * calculateSearchType on each read rather than stored.
 */
package cyvatix.flights.search.shared.searchparams

import cyvatix.flights.search.shared.searchparams.internal.calculateSearchType

data class SearchParams(
    val segments: List<Segment>,
    val passengers: Passengers,
    val tripClass: TripClass,
) {
    val searchType: SearchType get() = calculateSearchType()
}
