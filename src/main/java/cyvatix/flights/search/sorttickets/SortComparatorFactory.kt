/*
 * Builds the ticket comparator for a sort type by chaining single-key comparators with then, so
 * each later comparator only breaks ties left by the earlier ones. Every comparator instance is
 * created once per factory and reused on each call. The onReturn flag affects only ByArrival,
 * where it switches to the return-leg arrival comparator.
 */
package cyvatix.flights.search.sorttickets

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.sorttickets.comparator.ArrivalComparator
import cyvatix.flights.search.sorttickets.comparator.ArrivalOnReturnComparator
import cyvatix.flights.search.sorttickets.comparator.BadgeComparator
import cyvatix.flights.search.sorttickets.comparator.DepartureComparator
import cyvatix.flights.search.sorttickets.comparator.DepartureOnReturnComparator
import cyvatix.flights.search.sorttickets.comparator.DurationComparator
import cyvatix.flights.search.sorttickets.comparator.PriceComparator
import cyvatix.flights.search.sorttickets.comparator.RatingComparator

class SortComparatorFactory {
    private val priceComparator = PriceComparator()
    private val ratingComparator = RatingComparator()
    private val departureComparator = DepartureComparator()
    private val arrivalComparator = ArrivalComparator()
    private val departureOnReturnComparator = DepartureOnReturnComparator()
    private val arrivalOnReturnComparator = ArrivalOnReturnComparator()
    private val durationComparator = DurationComparator()

    /**
     * Two BadgeComparator instances are built with arguments 0 and 1. ByBadge orders by the first,
     * then the second, then price and rating.
     */
    private val badgePrimaryComparator = BadgeComparator(0)
    private val badgeSecondaryComparator = BadgeComparator(1)

    fun create(type: SortType, onReturn: Boolean): Comparator<Ticket> =
        when (type) {
            // Tickets with equal prices are then ordered by rating.
            SortType.ByPrice ->
                priceComparator then ratingComparator
            SortType.ByRating ->
                ratingComparator
            SortType.ByDeparture ->
                departureComparator
            SortType.ByArrival ->
                if (onReturn) arrivalOnReturnComparator else arrivalComparator
            SortType.ByDepartureOnReturn ->
                departureOnReturnComparator
            SortType.ByArrivalOnReturn ->
                arrivalOnReturnComparator
            // Tickets of equal duration are ordered by price, and tickets of equal price are then
            // ordered by rating.
            SortType.ByDuration ->
                durationComparator then priceComparator then ratingComparator
            SortType.ByBadge ->
                badgePrimaryComparator then
                    badgeSecondaryComparator then priceComparator then ratingComparator
        }
}
