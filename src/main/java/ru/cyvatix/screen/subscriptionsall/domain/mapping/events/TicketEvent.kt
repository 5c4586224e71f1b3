/*
 * Ticket events for the AllSubscriptionsEvent stream: removal goes through start, success and
 * error stages keyed by ticket id, and Added carries the full database record.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping.events

import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent

sealed class TicketEvent : AllSubscriptionsEvent {
    data class RemovingStart(val ticketId: String) : TicketEvent()
    data class RemovingSuccess(val ticketId: String) : TicketEvent()
    data class RemovingError(val ticketId: String) : TicketEvent()
    data class Added(val ticketDb: TicketSubscriptionDBData) : TicketEvent()
}
