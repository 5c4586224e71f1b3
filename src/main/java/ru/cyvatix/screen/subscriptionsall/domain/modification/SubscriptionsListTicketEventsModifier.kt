/*
 * Applies ticket events to the all-subscriptions list and returns a new list. Status events for
 * the start and failure of a removal change only the ticket whose ticketId matches. A successful
 * removal or an added ticket rebuilds the list from its SubscriptionListItem entries, using the
 * actual and outdated split and the concatenation done by commonRepository.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.TicketEvent
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket

/**
 * ticketsRepository converts ticket data into list items and statuses, and commonRepository orders
 * the combined list.
 */
class SubscriptionsListTicketEventsModifier(
    val ticketsRepository: AllSubscriptionsTicketsRepository,
    val commonRepository: AllSubscriptionsCommonRepository
) : SubscriptionEventModifier {

    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): List<AllSubscriptionsListItem>? {
        // A null result tells the caller that the event is not a TicketEvent.
        if (event !is TicketEvent) {
            return null
        }

        // The when covers four ticket event cases, and it will not compile if a TicketEvent
        // subtype is left out.
        return when (event) {
            is TicketEvent.RemovingStart -> applyRemovingStart(items, event.ticketId)
            is TicketEvent.RemovingSuccess -> applyRemovingSuccess(items, event.ticketId)
            is TicketEvent.RemovingError -> applyRemovingFailed(items, event.ticketId)
            is TicketEvent.Added -> applyTicketAdded(items, event.ticketDb)
        }
    }

    /**
     * Unlike the flexible modifier, ticketId here is non-null, and matching is on
     * ticketDbModel.ticketId.
     */
    fun applyRemovingStart(
        items: List<AllSubscriptionsListItem>,
        ticketId: String
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionsTicket && item.ticketDbModel.ticketId == ticketId) {
            item.copy(status = SubscriptionStatus.Removing)
        } else {
            item
        }
    }

    /**
     * Removes every ticket whose ticketId matches and keeps all other subscription items. Entries
     * that are not SubscriptionListItem are lost before the list is sorted and joined again.
     */
    fun applyRemovingSuccess(
        items: List<AllSubscriptionsListItem>,
        ticketId: String
    ): List<AllSubscriptionsListItem> = items
        .filterIsInstance<SubscriptionListItem>()
        .filter { item ->
            when (item) {
                is SubscriptionsTicket -> item.ticketDbModel.ticketId != ticketId
                else -> true
            }
        }
        .let(commonRepository::toActualAndOutdatedSortedLists)
        .let { (actualSubscriptionsSorted, outdatedSubscriptionsSorted) ->
            commonRepository.concatSubscriptionItems(actualSubscriptionsSorted, outdatedSubscriptionsSorted)
        }

    /**
     * Takes the status again from the ticket's stored data through ticketsRepository, which ends
     * the Removing state.
     */
    fun applyRemovingFailed(
        items: List<AllSubscriptionsListItem>,
        ticketId: String
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionsTicket && item.ticketDbModel.ticketId == ticketId) {
            item.copy(status = ticketsRepository.getTicketSubscriptionStatus(item.ticketDbModel))
        } else {
            item
        }
    }

    /**
     * Appends the converted ticket before sorting, so its final index depends on whether the
     * common repository places it among the actual or the outdated subscriptions.
     */
    fun applyTicketAdded(
        items: List<AllSubscriptionsListItem>,
        ticket: TicketSubscriptionDBData
    ): List<AllSubscriptionsListItem> = (items.filterIsInstance<SubscriptionListItem>() +
        ticketsRepository.toListItem(ticket))
            .let(commonRepository::toActualAndOutdatedSortedLists)
            .let { (actualSubscriptionsSorted, outdatedSubscriptionsSorted) ->
                commonRepository.concatSubscriptionItems(actualSubscriptionsSorted, outdatedSubscriptionsSorted)
            }
}
