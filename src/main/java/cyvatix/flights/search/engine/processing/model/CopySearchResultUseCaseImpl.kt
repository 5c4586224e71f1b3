/*
 * Produces a search result whose two ticket lists are rebuilt by sending each given ticket through
 * the injected ticket copier together with that ticket's own proposals. The remaining fields come
 * from the data-class copy inside the result's mutate block.
 */
package cyvatix.flights.search.engine.processing.model

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.processing.internal.model.MutableSearchResult.Companion.mutate
import cyvatix.flights.search.engine.usecase.model.CopySearchResultUseCase
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase

internal class CopySearchResultUseCaseImpl(
    private val copyTicket: CopyTicketUseCase
) : CopySearchResultUseCase {
    override fun invoke(
        result: SearchResult, tickets: List<Ticket>, hiddenGatesTickets: List<Ticket>
    ): SearchResult = result.mutate {
        copy(
            tickets = tickets.copyTickets(),
            hiddenGatesTickets = hiddenGatesTickets.copyTickets()
        )
    }

    /**
     * Each ticket is passed its full proposal list, so the two-argument copier picks the main
     * proposal again. The list is made mutable to match the result's fields.
     */
    private fun List<Ticket>.copyTickets() =
        map { ticket ->
            copyTicket(ticket, ticket.proposals.all)
        }.toMutableList()
}
