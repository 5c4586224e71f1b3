package cyvatix.flights.search.filters.domain.v1

import ru.cyvatix.repositories.searching.SearchDataRepository

/**
 * The cheapest ticket by the searched airports less the cheapest of all the search's tickets (the
 * whole city's), in the unified currency; 0 when either list is empty.
 */
class CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase(
    private val searchDataRepository: SearchDataRepository,
    private val filterTicketsByAirport: FilterTicketsByAirportUseCase,
) : cyvatix.flights.search.filters.domain.CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase {

    override fun invoke(): Int {
        val metropolisMin = searchDataRepository.searchData?.proposals.orEmpty().minOfOrNull { it.price } ?: return 0
        val oneAirportMin = filterTicketsByAirport().minOfOrNull { it.price } ?: return 0
        return (oneAirportMin - metropolisMin).toInt()
    }
}
