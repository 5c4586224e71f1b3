/*
 * Models a ticket's baggage as included with details, not included, or unavailable.
 */
package ru.cyvatix.screen.ticket.features.baggage.domain.model

sealed class TicketBaggage {
    data class Included(val baggage: Baggage) : TicketBaggage()
    object NotIncluded : TicketBaggage()
    object Unavailable : TicketBaggage()
}
