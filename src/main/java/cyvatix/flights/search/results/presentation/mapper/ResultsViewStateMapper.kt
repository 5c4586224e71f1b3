/*
 * Builds the results screen state by pairing mapped tickets with the toolbar state that
 * ToolbarViewStateMapper emits as a Single. map builds the first page, and mapWithShown appends
 * the next page after the tickets already shown. Both set isDirect to true and map each ticket
 * collapsed through TicketViewStateMapper.
 */
package cyvatix.flights.search.results.presentation.mapper

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.results.presentation.ResultsViewState
import cyvatix.flights.search.results.ticket.model.TicketViewState
import cyvatix.flights.search.shared.searchparams.SearchParams
import io.reactivex.Single
import kotlin.math.min

class ResultsViewStateMapper(
    val toolbarViewStateMapper: ToolbarViewStateMapper,
    val ticketViewStateMapper: TicketViewStateMapper
) {

    fun map(
        searchResult: SearchResult,
        searchParams: SearchParams,
        ticketsLimit: Int
    ): Single<ResultsViewState> =
        toolbarViewStateMapper.map(searchParams).map { toolbarState ->
            val ticketViewStates = searchResult.tickets.take(ticketsLimit).map { ticket -> map(ticket, searchParams) }
            ResultsViewState(
                tickets = ticketViewStates, isDirect = true, toolbarState
            )
        }

    fun mapWithShown(
        searchResult: SearchResult,
        searchParams: SearchParams,
        shownTickets: List<TicketViewState>,
        ticketsLimit: Int
    ): Single<ResultsViewState> {
        // Assumes shownTickets are the first results, in order. Example: 20 shown, a limit of 10
        // and 25 results give toIndex 24 and slice 20..24, which is five new tickets. If the shown
        // count already equals the result count, the range is empty and nothing is added.
        val toIndex = min(shownTickets.size + ticketsLimit, searchResult.tickets.size) - 1
        val newTicketViewStates = searchResult.tickets
            .slice(shownTickets.size..toIndex)
            .map { map(it, searchParams) }

        return toolbarViewStateMapper.map(searchParams).map { toolbarState ->
            ResultsViewState(
                tickets = shownTickets + newTicketViewStates, isDirect = true, toolbarState
            )
        }
    }

    fun map(ticket: Ticket, params: SearchParams): TicketViewState {
        return ticketViewStateMapper.map(ticket, isExpanded = false, passengers = params.passengers)
    }
}
