/*
 * Applies the three phases of a bulk removal of outdated subscriptions to the screen's item list
 * and returns a new list each time. The start phase marks every non-actual ticket, direction or
 * flexible item as Removing. The success phase drops the items whose ids the response reports as
 * removed, sets the remaining non-actual ones back to Outdated and rebuilds the order through the
 * common repository. The error phase only resets non-actual items to Outdated. Any other event
 * yields null.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.api.subscriptions.objects.response.SubscriptionsRemovedResponse
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.repositories.subscriptions.SubscriptionsOutdatedRemovingEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.HasActualityListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket

class RemoveOutdatedModifier(
    val commonRepository: AllSubscriptionsCommonRepository,
) : SubscriptionEventModifier {

    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent,
    ): List<AllSubscriptionsListItem>? = when (event) {
        is SubscriptionsOutdatedRemovingEvent -> when (event) {
            is SubscriptionsOutdatedRemovingEvent.RemovingStart -> applyRemoveOutdatedStart(items)
            is SubscriptionsOutdatedRemovingEvent.RemovingSuccess -> applyRemoveOutdatedSuccess(items, event.resultInfo)
            is SubscriptionsOutdatedRemovingEvent.RemovingError -> applyRemoveOutdatedError(items)
        }
        else -> null // not this modifier event
    }

    /**
     * Only items that implement HasActualityListItem and report not actual get the Removing
     * status; actual items and entries that are not subscriptions keep their state.
     */
    fun applyRemoveOutdatedStart(items: List<AllSubscriptionsListItem>): List<AllSubscriptionsListItem> {
        return items.setStatusToAllOutdated(SubscriptionStatus.Removing)
    }

    fun applyRemoveOutdatedSuccess(
        items: List<AllSubscriptionsListItem>,
        resultInfo: SubscriptionsRemovedResponse.RemovedSubscriptionsIds,
    ): List<AllSubscriptionsListItem> {
        // filterIsInstance drops every entry that is not a SubscriptionListItem. An item is kept
        // unless its id is in the matching id set of the response: with ticket ids {a} and tickets
        // a and b, only b survives. The cast is needed because the extension returns the wider
        // item type.
        val outdatedModeRemovedItems = items.filterIsInstance<SubscriptionListItem>()
            .filter { item ->
                when (item) {
                    is SubscriptionsTicket -> item.ticketDbModel.ticketId !in resultInfo.ticketSubscriptionIds
                    is SubscriptionsDirection -> item.directionDbModel.directionId !in resultInfo.directionSubscriptionIds
                    is SubscriptionFlexibleListItem -> item.flexibleDbModel.id !in resultInfo.flexibleSubscriptionIds
                    else -> true
                }
            }
            .setStatusToAllOutdated(SubscriptionStatus.Outdated)
            .map { it as SubscriptionListItem }

        // The final order comes from the repository's split into actual and outdated sorted lists
        // and their concatenation, not from the incoming order.
        val (actual, outdated) = commonRepository.toActualAndOutdatedSortedLists(outdatedModeRemovedItems)
        return commonRepository.concatSubscriptionItems(actual, outdated)
    }

    /**
     * Undoes the Removing mark from the start phase without removing anything. Each non-actual
     * ticket, direction or flexible item becomes Outdated, and positions stay as they were.
     */
    fun applyRemoveOutdatedError(items: List<AllSubscriptionsListItem>): List<AllSubscriptionsListItem> {
        return items.map { item ->
            when {
                item is SubscriptionsTicket && !item.isActual() -> item.copy(status = SubscriptionStatus.Outdated)
                item is SubscriptionsDirection && !item.isActual() -> item.copy(status = SubscriptionStatus.Outdated)
                item is SubscriptionFlexibleListItem && !item.isActual() -> item.copy(status = SubscriptionStatus.Outdated)
                else -> item
            }
        }
    }

    /**
     * An item is copied with the new status only if it implements HasActualityListItem, is not
     * actual and is one of the three concrete types. Any other implementation passes through
     * unchanged.
     */
    fun List<AllSubscriptionsListItem>.setStatusToAllOutdated(
        operationStatus: SubscriptionStatus,
    ): List<AllSubscriptionsListItem> = map { item ->
        if (item is HasActualityListItem && !item.isActual()) {
            when (item) {
                is SubscriptionsTicket -> item.copy(status = operationStatus)
                is SubscriptionsDirection -> item.copy(status = operationStatus)
                is SubscriptionFlexibleListItem -> item.copy(status = operationStatus)
                else -> item
            }
        } else item
    }
}
