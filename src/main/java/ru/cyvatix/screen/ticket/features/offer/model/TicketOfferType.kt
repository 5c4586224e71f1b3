package ru.cyvatix.screen.ticket.features.offer.model

/**
 * Which of a ticket's offers is shown: its main (cheapest) offer or the offer with baggage.
 */
enum class TicketOfferType {
    MAIN, BAGGAGE
}
