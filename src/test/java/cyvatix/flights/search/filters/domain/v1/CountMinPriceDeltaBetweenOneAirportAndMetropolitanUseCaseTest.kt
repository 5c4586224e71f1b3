/*
 * Checks CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase on hand-built v1 search data
 * for a search from the airport SVO to the city LED. The tickets differ only by departure airport
 * and price. The expected result is the cheapest ticket from the searched airport minus the
 * cheapest ticket overall, and 0 when no ticket leaves that airport.
 */
package cyvatix.flights.search.filters.domain.v1

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl

/** The results' metropolis hint: how much the city's other airports save against the searched airport. */
class CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCaseTest {

    private val searchData = SearchDataRepository()
    private val searchParams = SearchParamsRepositoryV1Impl()
    private val useCase = CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase(
        searchData,
        FilterTicketsByAirportUseCase(searchData, searchParams),
    )

    /**
     * One flight to LED from the given airport, with the price in two fields of the main offer and
     * no pure or baggage offer.
     */
    private fun ticket(from: String, price: Long) = Proposal(
        segments = listOf(ProposalSegment(listOf(Flight(from, "LED", 1_000_000, 1_005_400)), 90)),
        mainOffer = Offer(price, null, price),
        pureOffer = null,
        baggageOffer = null,
    )

    @Test
    fun `the cheapest by the searched airport less the city's cheapest, 0 without a ticket by that airport`() {
        // from the airport SVO (type 2) to the city LED (type 1)
        val segment = Segment().apply { origin = "SVO"; originType = 2; destination = "LED"; destinationType = 1; date = "2030-05-01" }
        // FilterTicketsByAirportUseCase takes the searched airport from this params repository.
        searchParams.set(SearchParams.Builder().addSegment(segment).passengers(Passengers(1, 0, 0)).tripClass("Y").build(), false)

        // Cheapest from SVO is 4500 and cheapest overall is 3800, so 4500 - 3800 = 700.
        searchData.setSearchData(SearchData(proposals = mutableListOf(ticket("SVO", 5000), ticket("DME", 3800), ticket("SVO", 4500))))
        assertEquals(700, useCase())

        searchData.setSearchData(SearchData(proposals = mutableListOf(ticket("DME", 3800))))
        // Only a DME ticket is left, so nothing leaves SVO and the result is 0.
        assertEquals(0, useCase())
    }
}
