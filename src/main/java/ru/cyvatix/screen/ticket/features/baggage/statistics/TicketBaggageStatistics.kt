package ru.cyvatix.screen.ticket.features.baggage.statistics

import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage

/** The baggage of a ticket as statistics report it: "yes", "no" or "unknown". */
fun TicketBaggage.toMap(): String = when (this) {
    is TicketBaggage.Included -> "yes"
    TicketBaggage.NotIncluded -> "no"
    TicketBaggage.Unavailable -> "unknown"
}
