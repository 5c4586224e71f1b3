/*
 * Each value has a comparator with a matching name in the comparator package.
 */
package cyvatix.flights.search.sorttickets

enum class SortType {
    ByBadge, ByPrice, ByDeparture, ByArrival, ByDepartureOnReturn, ByArrivalOnReturn, ByDuration, ByRating
}
