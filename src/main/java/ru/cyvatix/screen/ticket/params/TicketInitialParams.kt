package ru.cyvatix.screen.ticket.params

import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.search.shared.modelids.TicketSign

/** What a ticket screen opens with: the ticket [ticketSign] of the search [searchSign], opened from [source]. */
data class TicketInitialParams(
    val ticketSign: TicketSign,
    val searchSign: SearchSign,
    val source: TicketOpenSource,
)
