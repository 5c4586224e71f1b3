/*
 * Carries a flexible subscription's row: segments and createdAt feed the grouping and order in
 * SubscriptionsSorting, and the other fields are what the row shows and acts on.
 */
package ru.cyvatix.screen.subscriptionsall.model.items

import org.threeten.bp.LocalDateTime
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.TripRoute
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

/** A flexible (any dates) subscription row. */
data class SubscriptionFlexibleListItem(
    val actual: Boolean,
    override val segments: List<SubscriptionSegment>,
    val tripRoute: TripRoute,
    override val createdAt: LocalDateTime,
    val flightDates: FlightDates,
    val flexibleDbModel: FlexibleSubscriptionDatabaseModel,
    val status: SubscriptionStatus,
) : SubscriptionListItem {
    /**
     * Returns the flag fixed when the item is built; a change of actuality needs a copy of the
     * item.
     */
    override fun isActual(): Boolean = actual
}
