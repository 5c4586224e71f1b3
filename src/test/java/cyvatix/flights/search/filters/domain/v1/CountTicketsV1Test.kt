/*
 * Checks CountTicketsUseCase on hand-built v1 search data for a search from the airport VKO to the
 * city AYT. The count is 0 before any data and covers all proposals otherwise. Counting by
 * airport, it covers only the proposals whose first flight leaves VKO.
 */
package cyvatix.flights.search.filters.domain.v1

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl

/** v1 ticket counts: all of the search data's tickets, or those of the searched airport. */
@RunWith(RobolectricTestRunner::class)
class CountTicketsV1Test {

    /**
     * Builds a one-segment proposal from the given legs, with zero times and no offers.
     */
    private fun proposal(vararg legs: Pair<String, String>) =
        Proposal(listOf(ProposalSegment(legs.map { (from, to) -> Flight(from, to, 0, 0) }, 0)), null, null, null)

    @Test
    fun `counts every ticket, or by airport only those leaving the searched airport, and none before any search data`() {
        val searchDataRepository = SearchDataRepository()
        val searchParamsRepository = SearchParamsRepositoryV1Impl()
        val params = SearchParams.Builder()
            .addSegment("VKO", "AYT", "2024-05-07")
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .build()
            .apply { segments.single().apply { originType = 2; destinationType = 1 } }
        searchParamsRepository.set(params, false)
        // Both use cases read the same data repository, so data set later changes both counts.
        val countTickets = CountTicketsUseCase(searchDataRepository, FilterTicketsByAirportUseCase(searchDataRepository, searchParamsRepository))

        // No search data yet, so nothing is counted.
        assertEquals(0, countTickets(false))
        searchDataRepository.setSearchData(
            SearchData(proposals = mutableListOf(proposal("VKO" to "AYT"), proposal("SVO" to "IST", "IST" to "AYT")))
        )
        assertEquals(2, countTickets(false))
        // By airport only the VKO proposal counts; the other starts at SVO.
        assertEquals(1, countTickets(true))
    }
}
