/*
 * Carries a ticket subscription's row: segments and createdAt place it in SubscriptionsSorting,
 * while segmentViewStates, kept apart from segments, hold what the ticket card draws.
 */
package ru.cyvatix.screen.subscriptionsall.model.items

import cyvatix.flights.search.results.ticket.model.SegmentViewState
import org.threeten.bp.LocalDateTime
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.TripRoute

/** A ticket subscription row: the stored ticket and the segments its card shows. */
data class SubscriptionsTicket(
    override val segments: List<SubscriptionSegment>,
    val tripRoute: TripRoute,
    val actual: Boolean,
    override val createdAt: LocalDateTime,
    val flightDates: FlightDates,
    val ticketDbModel: TicketSubscriptionDBData,
    val segmentViewStates: List<SegmentViewState>,
    val status: SubscriptionStatus,
) : SubscriptionListItem {
    /**
     * Returns the flag given at construction; being a data class, equality and copy include it
     * along with every other field.
     */
    override fun isActual(): Boolean = actual
}
