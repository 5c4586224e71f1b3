/*
 * Carries a direction subscription's row: segments and createdAt decide its group and place in
 * SubscriptionsSorting. status and optionsStatus are separate fields, so the row's options state
 * is set apart from its own status.
 */
package ru.cyvatix.screen.subscriptionsall.model.items

import org.threeten.bp.LocalDateTime
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionOptionsStatus
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.TripRoute

/** A direction subscription row; [optionsStatus] tells whether its options (flexibility) are being changed. */
data class SubscriptionsDirection(
    override val segments: List<SubscriptionSegment>,
    val tripRoute: TripRoute,
    val actual: Boolean,
    override val createdAt: LocalDateTime,
    val flightDates: FlightDates,
    val directionDbModel: DirectionSubscriptionDBModel,
    val status: SubscriptionStatus,
    val optionsStatus: SubscriptionOptionsStatus,
) : SubscriptionListItem {
    /**
     * Returns the stored flag; nothing about the dates is computed here.
     */
    override fun isActual(): Boolean = actual
}
