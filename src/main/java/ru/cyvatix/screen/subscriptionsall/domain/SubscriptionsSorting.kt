package ru.cyvatix.screen.subscriptionsall.domain

import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.HasActualityListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem

object SubscriptionsSorting {

    /**
     * Keeps the subscriptions of one route (equal segments) together: the route with the newest
     * subscription comes first, and within a route the newest subscription comes first.
     */
    fun groupAndSortSubscriptionItems(items: List<HasActualityListItem>): List<AllSubscriptionsListItem> =
        items.filterIsInstance<SubscriptionListItem>()
            .groupBy { it.segments }
            .values
            .map { group -> group.sortedByDescending { it.createdAt } }
            .sortedByDescending { group -> group.first().createdAt }
            .flatten()
}
