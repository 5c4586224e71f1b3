/*
 * Applies subscription update events to the all-subscriptions screen list and returns a new list,
 * or null when the event is not a SubscriptionsUpdateEvent. Matching compares a ticket's
 * searchParams or a direction's parsedSearchParams with the event's params. Start and error only
 * rewrite the status of matching items and keep list order and size. Success drops the matching
 * subscriptions and reloads them through the raw repositories. It then converts them with the
 * mapping repositories and lets the common repository split, sort and rejoin the whole list.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateEvent
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket

/**
 * The raw repositories load stored subscriptions by search params, and the mapping repositories
 * turn stored models into list items and compute their status.
 */
class SubscriptionsListUpdateEventsModifier(
    private val commonRepository: AllSubscriptionsCommonRepository,
    private val ticketsRepository: AllSubscriptionsTicketsRepository,
    private val rawTicketsRepository: TicketSubscriptionsRepository,
    private val directionsRepository: AllSubscriptionsDirectionsRepository,
    private val rawDirectionsRepository: DirectionSubscriptionsRepository,
) : SubscriptionEventModifier {

    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): List<AllSubscriptionsListItem>? {
        // A null result means this modifier ignores the event, and the caller keeps its list.
        if (event !is SubscriptionsUpdateEvent) return null

        // With no else branch, this when compiles only while these three cases cover every
        // SubscriptionsUpdateEvent, so a new subtype needs a branch here.
        return when (event) {
            is SubscriptionsUpdateEvent.UpdateStart -> applyUpdateStart(items, event.searchParams)
            is SubscriptionsUpdateEvent.UpdateSuccess -> applyUpdateSuccess(items, event.searchParams)
            is SubscriptionsUpdateEvent.UpdateError -> applyUpdateFailed(items, event.searchParams)
        }
    }

    /**
     * Only items whose params equal the event's params (by ==) become Updating, and every other
     * item passes through unchanged.
     */
    fun applyUpdateStart(
        list: List<AllSubscriptionsListItem>,
        searchParams: SearchParams
    ): List<AllSubscriptionsListItem> = list.map { oldItem ->
        when (oldItem) {
            is SubscriptionsTicket ->
                if (oldItem.ticketDbModel.searchParams == searchParams)
                    oldItem.copy(status = SubscriptionStatus.Updating)
                else oldItem

            is SubscriptionsDirection ->
                if (oldItem.directionDbModel.parsedSearchParams == searchParams)
                    oldItem.copy(status = SubscriptionStatus.Updating)
                else oldItem

            else -> oldItem
        }
    }

    /**
     * The status from before the update is not kept, so a failed update recomputes it from the
     * item's stored model.
     */
    fun applyUpdateFailed(
        list: List<AllSubscriptionsListItem>,
        searchParams: SearchParams
    ): List<AllSubscriptionsListItem> = list.map { oldItem ->
        when (oldItem) {
            is SubscriptionsTicket ->
                if (oldItem.ticketDbModel.searchParams == searchParams)
                    oldItem.copy(status = ticketsRepository.getTicketSubscriptionStatus(oldItem.ticketDbModel))
                else oldItem

            is SubscriptionsDirection ->
                if (oldItem.directionDbModel.parsedSearchParams == searchParams)
                    oldItem.copy(status = directionsRepository.getDirectionSubscriptionStatus(oldItem.directionDbModel))
                else oldItem

            else -> oldItem
        }
    }

    /**
     * For example, with items [T1(p), D1(q), T2(q)] and an event for q, only T1 survives, and the
     * tickets and the direction for q are fetched again, so stale copies cannot duplicate.
     */
    fun applyUpdateSuccess(
        list: List<AllSubscriptionsListItem>,
        searchParams: SearchParams
    ): List<AllSubscriptionsListItem> {
        // Subscriptions of the updated search params are replaced by fresh ones from the repositories
        val subscriptionsOfOtherSearchParams = list
            .filterIsInstance<SubscriptionListItem>()
            .filterNot {
                // Subscription items that are neither tickets nor directions return false here, so
                // they are kept.
                when (it) {
                    is SubscriptionsTicket -> it.ticketDbModel.searchParams == searchParams
                    is SubscriptionsDirection -> it.directionDbModel.parsedSearchParams == searchParams
                    else -> false
                }
            }

        val ticketSubscriptions = rawTicketsRepository.getTicketsBySearchParams(searchParams)
            .map(ticketsRepository::toListItem)
        // At most one direction subscription exists per search params; a null lookup adds nothing,
        // through listOfNotNull below.
        val directionSubscription = rawDirectionsRepository.getDirectionSubscriptionSyncBy(searchParams)
            ?.let(directionsRepository::toListItem)

        val newSubscriptionItems = (
            subscriptionsOfOtherSearchParams +
                ticketSubscriptions +
                listOfNotNull(directionSubscription)
            ).toMutableList()

        // Sorting runs over the merged list, so the reloaded items take their sorted places rather
        // than staying at the end.
        val (actualSubscriptions, outdatedSubscriptions) = commonRepository
            .toActualAndOutdatedSortedLists(newSubscriptionItems)

        return commonRepository.concatSubscriptionItems(actualSubscriptions, outdatedSubscriptions)
    }
}
