package ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter

import cyvatix.flights.search.engine.model.Ticket
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.getPrice

/**
 * The cheapest ticket whose duration lies in the range (both ends included); null when none does.
 */
internal class ExtractMinPriceTicketInDurationRangeUseCase {
    operator fun invoke(tickets: List<Ticket>, range: DurationRange): Ticket? = tickets
        .filter { it.duration in range }
        .minByOrNull { it.getPrice() }
}
