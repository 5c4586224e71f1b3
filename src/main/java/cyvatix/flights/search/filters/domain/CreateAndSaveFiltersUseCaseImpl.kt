/*
 * Builds the initial head filter and ticket count, decides whether airport-specific filters should
 * replace them, and stores the result in the filters repository. The FiltersKit keeps both the
 * initial and the chosen filters and counts, so both variants stay available. Alongside it,
 * isMetropolis records which variant was chosen, and isDefaultFilters marks the case where no
 * airport filtering was possible.
 */
package cyvatix.flights.search.filters.domain

import cyvatix.flights.search.filters.data.FiltersRepositoryImpl
import cyvatix.flights.search.filters.data.model.FiltersKit
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

internal class CreateAndSaveFiltersUseCaseImpl(
    private val createHeadFilter: CreateHeadFilterUseCase,
    private val hasFilteredTicketsByAirportIata: HasFilteredTicketsByAirportIataUseCase,
    private val searchParamsRepository: SearchParamsRepository,
    private val filtersRepository: FiltersRepositoryImpl,
    private val countTickets: CountTicketsUseCase,
) : CreateAndSaveFiltersUseCase {

    override operator fun invoke() {
        var filters: HeadFilter<*>
        var totalTicketCount: Int
        val initialTotalTicketCount: Int
        var isMetropolis: Boolean
        var isDefaultFilters: Boolean
        val searchParams: SearchParams = searchParamsRepository.get()
        val initialFilters: HeadFilter<*> = createHeadFilter()

        initialTotalTicketCount = countTickets()
        filters = initialFilters
        totalTicketCount = initialTotalTicketCount
        isMetropolis = true
        isDefaultFilters = false

        // Only search type 0 can leave the metropolis defaults. For example, if one segment has
        // origin type "airport", allSegmentsIsMetropolis returns false. If
        // hasFilteredTicketsByAirportIata then returns true, the filters and the count are rebuilt
        // with the true argument and isMetropolis becomes false. Otherwise the initial filters
        // stay and isDefaultFilters is set.
        if (searchParams.type == 0) {
            if (!allSegmentsIsMetropolis(searchParams)) {
                if (hasFilteredTicketsByAirportIata()) {
                    filters = createHeadFilter(true)
                    totalTicketCount = countTickets(true)
                    isMetropolis = false
                } else {
                    isDefaultFilters = true
                }
            }
        }

        // The flag is set before filtersKit is assigned, so it already matches the kit by the time
        // the kit is stored.
        filtersRepository.isMetropolisAtomic.set(isMetropolis)

        filtersRepository.filtersKit = FiltersKit(
            filters,
            initialFilters,
            totalTicketCount,
            initialTotalTicketCount,
            isDefaultFilters,
        )
    }

    // True when no segment starts or ends at a specific airport
    private fun allSegmentsIsMetropolis(params: SearchParams): Boolean {
        // With an empty segment list, all returns true, so the search counts as metropolis and
        // nothing is rebuilt.
        return params.segments.all { segment ->
            segment.originTypeString != "airport" && segment.destinationTypeString != "airport"
        }
    }
}
