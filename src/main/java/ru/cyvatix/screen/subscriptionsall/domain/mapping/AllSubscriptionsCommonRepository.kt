/*
 * Turns stored search segments and subscription list items into data ready for display. It splits
 * items into actual and outdated groups, sorts each group, and joins them with a header item. It
 * resolves each segment point's display name through the injected places repository, and it
 * derives flight dates and the route shape from the segments. The only shared state is that
 * repository. getTripRoute expects segments already built by getSubscriptionSegments.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.screen.subscriptionsall.domain.SubscriptionsSorting
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.TripPoint
import ru.cyvatix.screen.subscriptionsall.model.TripRoute
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.HasActualityListItem
import ru.cyvatix.screen.subscriptionsall.model.items.ShowOutdatedSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem

class AllSubscriptionsCommonRepository(private val blockingPlacesRepository: BlockingPlacesRepository) {

    /**
     * One pass splits the items by item.isActual() and keeps input order inside each list. Each
     * list is then grouped and sorted on its own, so actual and outdated items never share a
     * group.
     */
    fun toActualAndOutdatedSortedLists(items: List<SubscriptionListItem>): Pair<List<AllSubscriptionsListItem>, List<AllSubscriptionsListItem>> {
        val actualItems = mutableListOf<HasActualityListItem>()
        val outdatedItems = mutableListOf<HasActualityListItem>()
        items.forEach { item ->
            if (item.isActual()) actualItems.add(item) else outdatedItems.add(item)
        }
        val sortedActualItems = SubscriptionsSorting.groupAndSortSubscriptionItems(actualItems)
        val sortedOutdatedItems = SubscriptionsSorting.groupAndSortSubscriptionItems(outdatedItems)
        return sortedActualItems to sortedOutdatedItems
    }

    fun concatSubscriptionItems(actualList: List<AllSubscriptionsListItem>, outdatedList: List<AllSubscriptionsListItem>): List<AllSubscriptionsListItem> {
        // The ShowOutdatedSubscriptionsListItem header goes in only when outdated items exist.
        // With an empty outdated list the result holds exactly the actual items.
        return actualList + if (outdatedList.isNotEmpty()) listOf(ShowOutdatedSubscriptionsListItem) + outdatedList else emptyList()
    }

    fun getSubscriptionSegments(segments: List<Segment>): List<SubscriptionSegment> {
        // The list is presized and keeps input order. Each segment makes two synchronous name
        // lookups, one for the origin and one for the destination, while the raw codes and type
        // strings are copied unchanged.
        val result = ArrayList<SubscriptionSegment>(segments.size)
        segments.forEach {
            result.add(
                    SubscriptionSegment(
                            it.origin,
                            it.originTypeString,
                            getSegmentPointName(it.origin, it.originType),
                            it.destination,
                            it.destinationTypeString,
                            getSegmentPointName(it.destination, it.destinationType)
                    )
            )
        }
        return result
    }

    /**
     * The date is compared with yesterday, so today's date counts as actual and yesterday's does
     * not. A null date counts as outdated.
     */
    fun isActual(date: LocalDate?) = date?.isAfter(LocalDate.now().minusDays(1)) ?: false

    // Point type 2 is an airport, any other type is resolved as a city
    fun getSegmentPointName(point: String, pointType: Int): String {
        // A missing airport name becomes an empty string. The city lookup result is returned as it
        // is.
        return if (pointType == 2) blockingPlacesRepository.getAirportForIataSync(point).name
                ?: ""
        else blockingPlacesRepository.getCityNameForIataSync(point)
    }

    fun getFlightDates(segments: List<Segment>): FlightDates {
        // Both dates come from the outer segments. A single segment gives the same start and end,
        // and an empty list gives two nulls.
        val startDate = segments.firstOrNull()?.date
        val endDate = segments.lastOrNull()?.date
        return FlightDates(startDate, endDate)
    }

    fun getTripRoute(segments: List<SubscriptionSegment>): TripRoute {
        // Two segments form a simple route only when the second one is the exact return of the first
        val isComplex = if (segments.size == 2) segments[0].origin != segments[1].destination || segments[0].destination != segments[1].origin else segments.size > 2
        val pointsList = if (isComplex) getComplexTripPoints(segments) else getSimpleTripPoints(segments)
        return TripRoute(pointsList, isComplex)
    }

    /**
     * Connected legs share a point: A→B, B→C gives A, B, C. A break in the chain adds both ends
     * again: A→B, C→D gives A, B, C, D, with C built by fromOrigin using the extra true argument.
     */
    private fun getComplexTripPoints(list: List<SubscriptionSegment>): List<TripPoint> {
        val route = ArrayList<TripPoint>()
        var lastDestination: String? = null
        list.forEach {
            if (lastDestination == null) {
                route.addAll(listOf(TripPoint.fromOrigin(it), TripPoint.fromDestination(it)))
            } else if (lastDestination == it.origin) {
                route.add(TripPoint.fromDestination(it))
            } else {
                route.addAll(listOf(TripPoint.fromOrigin(it, true), TripPoint.fromDestination(it)))
            }
            lastDestination = it.destination
        }
        return route
    }

    private fun getSimpleTripPoints(list: List<SubscriptionSegment>): List<TripPoint> {
        // Only the first segment is used, because the second leg of a simple route just mirrors
        // it. An empty list gives no points.
        val segment = list.firstOrNull()
        return if (segment != null) listOf(
                TripPoint.fromOrigin(segment),
                TripPoint.fromDestination(segment)
        ) else emptyList()
    }

    /**
     * A zero or negative price counts as unknown.
     */
    fun isPriceUnknown(price: Long) = price <= 0

}
