package ru.cyvatix.sort.domain

import cyvatix.flights.search.sorttickets.SortType
import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgesInteractor

/**
 * The order of v1 tickets for each sort type, as SortComparatorFactory gives it for v2 tickets.
 * v1 tickets carry no rating, so where v2 falls back to the rating these stop at the price.
 */
class SortFactory @Inject constructor(
    private val badgesInteractor: BadgesInteractor,
) {

    private val byPrice: Comparator<Proposal> = compareBy { it.purePrice }

    fun comparator(type: SortType): Comparator<Proposal> = when (type) {
        SortType.ByPrice, SortType.ByRating -> byPrice
        SortType.ByDeparture -> compareBy { it.segments.first().flights.first().localDepartureTimestamp }
        SortType.ByArrival -> compareBy { it.segments.first().flights.last().localArrivalTimestamp }
        SortType.ByDepartureOnReturn -> compareBy { it.segments.last().flights.first().localDepartureTimestamp }
        SortType.ByArrivalOnReturn -> compareBy { it.segments.last().flights.last().localArrivalTimestamp }
        SortType.ByDuration -> compareBy<Proposal> { it.totalDuration } then byPrice
        SortType.ByBadge -> badgeAt(0) then badgeAt(1) then byPrice
    }

    /** By the ticket's badge at [index] (by priority): one with a badge there comes first, the higher priority first. */
    private fun badgeAt(index: Int): Comparator<Proposal> =
        compareBy(nullsLast()) { badgesInteractor.allBadgesOf(it).sorted().getOrNull(index) }
}
