package cyvatix.flights.search.filters.domain.v2

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

/**
 * The last started search's tickets that fly from and to the airports the search named: a leg
 * whose origin (destination) is an airport must start (end) there; a city leaves it free.
 */
class FilterTicketsByAirportUseCase(
    private val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
    private val getSearchResult: GetSearchResultUseCase,
    private val searchParamsRepository: SearchParamsRepository,
) {
    operator fun invoke(): List<Ticket> {
        val segments = searchParamsRepository.get().segments
        return getSearchResult(lastStartedSearchSignRepository.get()).tickets.filter { ticket ->
            ticket.segments.zip(segments).all { (ticketSegment, segment) ->
                (segment.originTypeString != "airport" || ticketSegment.flights.first().origin.code.code == segment.origin) &&
                    (segment.destinationTypeString != "airport" || ticketSegment.flights.last().destination.code.code == segment.destination)
            }
        }
    }
}
