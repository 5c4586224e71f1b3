package cyvatix.flights.search.sorttickets.comparator

import cyvatix.flights.search.engine.model.Ticket

/** Cheapest first (main proposal, unified price). */
class PriceComparator : Comparator<Ticket> by compareBy({ it.proposals.main.unifiedPrice.value })

/** Best rated first. */
class RatingComparator : Comparator<Ticket> by compareByDescending({ it.rating })

/** Earliest departure of the first segment first. */
class DepartureComparator : Comparator<Ticket> by compareBy({ it.segments.first().flights.first().departureDateTime.toInstant() })

/** Earliest arrival of the first segment first. */
class ArrivalComparator : Comparator<Ticket> by compareBy({ it.segments.first().flights.last().arrivalDateTime.toInstant() })

/** Earliest departure of the return (last) segment first. */
class DepartureOnReturnComparator : Comparator<Ticket> by compareBy({ it.segments.last().flights.first().departureDateTime.toInstant() })

/** Earliest arrival of the return (last) segment first. */
class ArrivalOnReturnComparator : Comparator<Ticket> by compareBy({ it.segments.last().flights.last().arrivalDateTime.toInstant() })

/** Shortest first. */
class DurationComparator : Comparator<Ticket> by compareBy({ it.duration })

/**
 * By the ticket's badge at index (by priority): a ticket with a badge there comes before one
 * without, and a higher-priority badge (lower number) first.
 */
class BadgeComparator(private val index: Int) : Comparator<Ticket> {
    override fun compare(first: Ticket, second: Ticket): Int {
        val firstBadge = first.allBadges.getOrNull(index)
        val secondBadge = second.allBadges.getOrNull(index)
        return when {
            firstBadge == null && secondBadge == null -> 0
            firstBadge == null -> 1
            secondBadge == null -> -1
            else -> firstBadge.compareTo(secondBadge)
        }
    }
}
