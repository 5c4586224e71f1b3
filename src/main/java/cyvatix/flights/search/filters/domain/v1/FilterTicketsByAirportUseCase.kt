package cyvatix.flights.search.filters.domain.v1

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

/**
 * The current search data's tickets that fly from and to the airports the search named: a leg
 * whose origin (destination) is an airport must start (end) there; a city leaves it free.
 */
class FilterTicketsByAirportUseCase(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
) {
    operator fun invoke(): List<Proposal> {
        val segments = searchParamsRepository.get().segments
        val proposals = searchDataRepository.searchData?.proposals.orEmpty()
        return proposals.filter { proposal ->
            proposal.segments.zip(segments).all { (proposalSegment, segment) ->
                (segment.originTypeString != "airport" || proposalSegment.flights.first().departure == segment.origin) &&
                    (segment.destinationTypeString != "airport" || proposalSegment.flights.last().arrival == segment.destination)
            }
        }
    }
}
