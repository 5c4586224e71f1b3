package cyvatix.flights.search.engine.usecase.model

import cyvatix.flights.search.engine.model.Proposal
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.result.SearchResult

/** A copy of a result holding the given tickets (copied too); hidden-gates tickets kept unless given. */
interface CopySearchResultUseCase {
    operator fun invoke(
        result: SearchResult,
        tickets: List<Ticket>,
        hiddenGatesTickets: List<Ticket> = result.hiddenGatesTickets,
    ): SearchResult
}

/** A copy of a ticket with the given proposals. */
interface CopyTicketUseCase {
    operator fun invoke(ticket: Ticket, proposals: List<Proposal>, mainProposal: Proposal, baggageProposal: Proposal?): Ticket

    operator fun invoke(ticket: Ticket, proposals: List<Proposal>): Ticket
}
