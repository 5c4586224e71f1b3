package ru.cyvatix.screen.subscriptionsall.model.items

import org.threeten.bp.LocalDateTime
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment

/** A subscription row: the route it is for ([segments]) and when it was made, which the list groups and sorts by. */
interface SubscriptionListItem : HasActualityListItem {
    val segments: List<SubscriptionSegment>
    val createdAt: LocalDateTime
}
