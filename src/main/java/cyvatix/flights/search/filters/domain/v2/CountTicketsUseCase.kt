/*
 * Counts the tickets of the most recently started search: either all tickets in its result, or
 * only those the airport filter use case returns.
 */
package cyvatix.flights.search.filters.domain.v2

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase

class CountTicketsUseCase(
    private val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
    private val getSearchResult: GetSearchResultUseCase,
    private val filterTicketsByAirport: FilterTicketsByAirportUseCase,
) : cyvatix.flights.search.filters.domain.CountTicketsUseCase {

    override fun invoke(byAirport: Boolean): Int {
        return (if (byAirport) filterTicketsByAirport() else getClearTickets()).size
    }

    private fun getClearTickets(): List<Ticket> {
        // The sign of the last started search picks which result is counted.
        val searchSign = lastStartedSearchSignRepository.get()
        return getSearchResult(searchSign).tickets
    }
}
