/*
 * Applies events about a single direction subscription to the screen's item list: removal start,
 * success and failure, the addition of a direction, and options updates. Removal start, failure
 * and options events change only the items whose direction id matches, and they keep the list
 * order. Removal success and addition rebuild the list from its subscription items through the
 * common repository's split into actual and outdated sorted lists and their concatenation. The
 * directions repository supplies the status restored after a failed removal and the list item for
 * an added direction. Non-direction events yield null.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.ottoevents.subscriptions.DirectionEvent
import ru.cyvatix.ottoevents.subscriptions.DirectionEvent.DirectionOptionsChangesEvent
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionOptionsStatus
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection

class SubscriptionsListDirectionsEventsModifier(
    val directionsRepository: AllSubscriptionsDirectionsRepository,
    val commonRepository: AllSubscriptionsCommonRepository
) : SubscriptionEventModifier {
    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): List<AllSubscriptionsListItem>? = when (event) {
        is DirectionEvent -> when (event) {
            is DirectionEvent.RemovingStart -> applyRemovingStart(items, event.directionId)
            is DirectionEvent.RemovingSuccess -> applyRemovingSuccess(items, event.directionId)
            is DirectionEvent.RemovingError -> applyRemovingFailed(items, event.directionId)
            is DirectionEvent.Added -> applyDirectionAdded(items, event.directionDb)
            is DirectionOptionsChangesEvent -> applyDirectionsOptionsEvent(items, event)
        }
        else -> null // not this modifier event
    }

    /**
     * Every direction item with this id is marked Removing, including duplicates. If nothing
     * matches, a list with equal contents is returned.
     */
    fun applyRemovingStart(
        items: List<AllSubscriptionsListItem>,
        directionId: String,
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionsDirection && item.directionDbModel.directionId == directionId) {
            item.copy(status = SubscriptionStatus.Removing)
        } else item
    }

    fun applyRemovingSuccess(
        items: List<AllSubscriptionsListItem>,
        directionId: String,
    ): List<AllSubscriptionsListItem> {
        // Drops the removed direction and any non-subscription entry. The cast that follows holds
        // because the filter already checked for SubscriptionListItem.
        val listWithoutItem = items.filter { item ->
            !(item is SubscriptionsDirection && item.directionDbModel.directionId == directionId) &&
                item is SubscriptionListItem
        }.map { it as SubscriptionListItem }
        // The remaining items are re-sorted into actual and outdated groups, so the order can
        // differ from the input.
        val (actual, outdated) = commonRepository.toActualAndOutdatedSortedLists(listWithoutItem)
        return commonRepository.concatSubscriptionItems(actual, outdated)
    }

    fun applyRemovingFailed(
        items: List<AllSubscriptionsListItem>,
        directionId: String,
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionsDirection && item.directionDbModel.directionId == directionId) {
            // The status is recomputed by the directions repository from the stored model rather
            // than carried over from before the removal began.
            item.copy(status = directionsRepository.getDirectionSubscriptionStatus(item.directionDbModel))
        } else item
    }

    fun applyDirectionAdded(
        items: List<AllSubscriptionsListItem>,
        subscriptionDBModel: DirectionSubscriptionDBModel,
    ): List<AllSubscriptionsListItem> {
        // The new item is appended and then passes through the repository's sorting, so its final
        // position depends on that sorting. Non-subscription entries are dropped before the groups
        // are concatenated again.
        val (actualItems, outdatedItems) = commonRepository.toActualAndOutdatedSortedLists(
            items.filterIsInstance<SubscriptionListItem>() + directionsRepository.toListItem(subscriptionDBModel)
        )
        return commonRepository.concatSubscriptionItems(actualItems, outdatedItems)
    }

    fun applyDirectionsOptionsEvent(
        items: List<AllSubscriptionsListItem>,
        changesEvent: DirectionOptionsChangesEvent,
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionsDirection && item.directionDbModel.directionId == changesEvent.directionId) {
            // Progress maps to Updating, and every other options event, Success included, maps to
            // Updated.
            val status = when (changesEvent) {
                is DirectionOptionsChangesEvent.Progress -> SubscriptionOptionsStatus.Updating
                else -> SubscriptionOptionsStatus.Updated
            }
            // The stored model is replaced only on Success, by newDirectionDb. Any other
            // non-Progress event marks the item Updated but keeps its old model.
            val changedItem = item.copy(
                directionDbModel = if (changesEvent is DirectionOptionsChangesEvent.Success) {
                    changesEvent.newDirectionDb
                } else item.directionDbModel,
                optionsStatus = status
            )
            changedItem
        } else item
    }
}
