package cyvatix.flights.search.engine.usecase.result.tickets

import cyvatix.flights.search.engine.model.Ticket
import javax.inject.Inject

/** The ticket whose main proposal is cheapest (unified price); throws on an empty list. */
class ExtractMinPriceTicketUseCase @Inject constructor() {
    operator fun invoke(tickets: List<Ticket>): Ticket =
        tickets.minByOrNull { it.proposals.main.unifiedPrice.value } ?: throw NoSuchElementException("No tickets")
}
