/*
 * Turns the current all-subscriptions list and one flexible-subscription event into a new list,
 * without changing the input list. tryToApplyEvent sends each event type to one apply method.
 * Start and error events only change the status of the matching item, so the order and size of the
 * list stay the same. Removal success and additions instead keep only SubscriptionListItem
 * entries, split them into actual and outdated sorted lists through commonRepository, and join
 * those lists back together.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsFlexibleRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.FlexibleSubscriptionEvent
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

/**
 * flexibleRepository builds list items and statuses for flexible subscriptions; commonRepository
 * does the sorting and joining that is shared with the other modifiers.
 */
class SubscriptionsListFlexibleEventsModifier(
    val flexibleRepository: AllSubscriptionsFlexibleRepository,
    val commonRepository: AllSubscriptionsCommonRepository
) : SubscriptionEventModifier {

    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): List<AllSubscriptionsListItem>? {
        // Any other event type returns null rather than a list, so a null result means this
        // modifier did not handle the event.
        if (event !is FlexibleSubscriptionEvent) {
            return null
        }

        // The when has no else branch, so adding a FlexibleSubscriptionEvent subtype causes a
        // compile error here until it is handled.
        return when (event) {
            is FlexibleSubscriptionEvent.RemovingStart -> applyRemovingStart(items, event.subscriptionId)
            is FlexibleSubscriptionEvent.RemovingSuccess -> applyRemovingSuccess(items, event.subscriptionId)
            is FlexibleSubscriptionEvent.RemovingError -> applyRemovingFailed(items, event.subscriptionId)
            is FlexibleSubscriptionEvent.Added -> applySubscriptionAdded(items, event.subscription)
            is FlexibleSubscriptionEvent.UpdateStart -> applyUpdateStart(items, event.subscriptionId)
            is FlexibleSubscriptionEvent.UpdateSuccess -> applyUpdateSuccess(items, event.subscriptionDb)
            is FlexibleSubscriptionEvent.UpdateError -> applyUpdateError(items, event.subscriptionId)
        }
    }

    /**
     * Marks only flexible items whose database id equals subscriptionId. For example, with items
     * A(id "1") and B(id "2") and the id "2", B becomes Removing and A stays the same. If no id
     * matches, the result has the same content as the input.
     */
    fun applyRemovingStart(
        items: List<AllSubscriptionsListItem>,
        subscriptionId: String?
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId) {
            item.copy(status = SubscriptionStatus.Removing)
        } else {
            item
        }
    }

    /**
     * Drops the flexible item with that id, then re-sorts everything that is left. Any entry that
     * is not a SubscriptionListItem is discarded by filterIsInstance and is not carried into the
     * result.
     */
    fun applyRemovingSuccess(
        items: List<AllSubscriptionsListItem>,
        subscriptionId: String?
    ): List<AllSubscriptionsListItem> = items
        .filterIsInstance<SubscriptionListItem>()
        .filter { item ->
            when (item) {
                is SubscriptionFlexibleListItem -> item.flexibleDbModel.id != subscriptionId
                else -> true
            }
        }
        .let(commonRepository::toActualAndOutdatedSortedLists)
        .let { (actualSubscriptionsSorted, outdatedSubscriptionsSorted) ->
            commonRepository.concatSubscriptionItems(actualSubscriptionsSorted, outdatedSubscriptionsSorted)
        }

    /**
     * A failed removal does not restore an earlier status. It recomputes the status from the
     * item's current database model, so the item leaves the Removing state.
     */
    fun applyRemovingFailed(
        items: List<AllSubscriptionsListItem>,
        subscriptionId: String?
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId) {
            item.copy(status = flexibleRepository.getFlexibleSubscriptionStatus(item.flexibleDbModel))
        } else {
            item
        }
    }

    /**
     * The new item is appended and then sorted with the rest, so its position comes from the
     * common repository's ordering, not from where it was added. No check is made for an item that
     * already has the same id.
     */
    fun applySubscriptionAdded(
        items: List<AllSubscriptionsListItem>,
        subscription: FlexibleSubscriptionDatabaseModel
    ): List<AllSubscriptionsListItem> = (items.filterIsInstance<SubscriptionListItem>() +
        flexibleRepository.toListItem(subscription))
            .let(commonRepository::toActualAndOutdatedSortedLists)
            .let { (actualSubscriptionsSorted, outdatedSubscriptionsSorted) ->
                commonRepository.concatSubscriptionItems(actualSubscriptionsSorted, outdatedSubscriptionsSorted)
            }

    /**
     * Works like applyRemovingStart but sets Updating, and it keeps the order of the list.
     */
    fun applyUpdateStart(
        items: List<AllSubscriptionsListItem>,
        subscriptionId: String?
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId) {
            item.copy(status = SubscriptionStatus.Updating)
        } else {
            item
        }
    }

    /**
     * Items are matched on the id carried by subscriptionDb, so the update event needs no separate
     * id.
     */
    fun applyUpdateSuccess(
        items: List<AllSubscriptionsListItem>,
        subscriptionDb: FlexibleSubscriptionDatabaseModel
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionDb.id) {
            // Replaces the stored database model of the matched item in place, and the list is not
            // re-sorted after the update.
            item.copy(
                flexibleDbModel = subscriptionDb,
                status = flexibleRepository.getFlexibleSubscriptionStatus(item.flexibleDbModel)
            )
        } else {
            item
        }
    }

    /**
     * As with a failed removal, the status is derived again from the item's stored model, which
     * clears Updating.
     */
    fun applyUpdateError(
        items: List<AllSubscriptionsListItem>,
        subscriptionId: String?
    ): List<AllSubscriptionsListItem> = items.map { item ->
        if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId) {
            item.copy(status = flexibleRepository.getFlexibleSubscriptionStatus(item.flexibleDbModel))
        } else {
            item
        }
    }
}
