package cyvatix.flights.search.filters.domain.v2

/** Whether any of the last started search's tickets is by the airports the search named. */
class HasFilteredTicketsByAirportIataUseCase(
    private val filterTicketsByAirport: FilterTicketsByAirportUseCase,
) : cyvatix.flights.search.filters.domain.HasFilteredTicketsByAirportIataUseCase {
    override fun invoke(): Boolean = filterTicketsByAirport().isNotEmpty()
}
