/*
 * Streams ticket lists from whichever search engine isSearchV2Enabled selects at the moment invoke
 * is called. The V2 path follows the search result for the last started search sign. The V1 path
 * maps each search data emission to a list of new Proposal objects, one per source proposal.
 */
package cyvatix.flights.search.filters.domain

import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import io.reactivex.Observable
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.search.isSearchV2Enabled

class ObserveResultsChangedAndMakeCopyUseCase(
    private val searchDataRepository: SearchDataRepository,
    private val observeSearchResult: ObserveSearchResultUseCase,
    private val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
) {

    operator fun invoke(): Observable<List<*>> {
        return if (isSearchV2Enabled) observeV2Tickets() else observeV1Tickets()
    }

    private fun observeV2Tickets(): Observable<List<*>> {
        // The sign is read once when invoke runs, so a search started later needs a new call to be
        // observed.
        return observeSearchResult(lastStartedSearchSignRepository.get())
            .map(SearchResult::tickets)
    }

    private fun observeV1Tickets(): Observable<List<*>> {
        return searchDataRepository.observeSearchData()
            .map { searchData -> searchData.proposals }
            .map(this::copyProposals)
    }

    private fun copyProposals(proposals: List<Proposal>): List<Proposal> =
        proposals.map { source ->
            Proposal(source)
                .apply {
                    // After construction, each copy is given the source's offers value, so both
                    // expose the same offers.
                    offers = source.offers
                }
        }
}
