/*
 * Counts the current search's proposals: either all stored proposals, or only those the airport
 * filter use case returns.
 */
package cyvatix.flights.search.filters.domain.v1

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.repositories.searching.SearchDataRepository

class CountTicketsUseCase(
    private val searchDataRepository: SearchDataRepository,
    private val filteredTicketsByAirport: FilterTicketsByAirportUseCase,
) : cyvatix.flights.search.filters.domain.CountTicketsUseCase {

    override fun invoke(byAirport: Boolean): Int {
        // For example, with 40 stored proposals of which 12 pass the airport filter, true gives 12
        // and false gives 40.
        return (if (byAirport) filteredTicketsByAirport() else getClearProposals()).size
    }

    private fun getClearProposals(): List<Proposal> {
        return (searchDataRepository.searchData ?: SearchData()).proposals
    }
}
