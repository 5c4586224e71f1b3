package cyvatix.flights.search.engine.usecase.interaction

import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import javax.inject.Inject

/** Starts a search; its sign names it everywhere else. */
class StartSearchUseCase @Inject constructor(private val searchRepository: SearchRepository) {
    operator fun invoke(params: SearchStartParams): SearchSign = searchRepository.start(params)
}

/** Cancels every running search; finished ones stay finished. */
class CancelAllSearchesUseCase @Inject constructor(private val searchRepository: SearchRepository) {
    operator fun invoke() = searchRepository.cancelAll()
}

/** Drops every search and its results, raw and filtered. */
class RecycleAllSearchesUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
    private val searchResultRepository: SearchResultRepository,
    private val filteredSearchResultRepository: FilteredSearchResultRepository,
) {
    operator fun invoke() {
        searchRepository.recycleAll()
        searchResultRepository.recycleAll()
        filteredSearchResultRepository.recycleAll()
    }
}

/** The sign of the search started last, none before the first start. */
class GetLastStartedSearchSignUseCase @Inject constructor(
    private val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
) {
    operator fun invoke(): SearchSign? = lastStartedSearchSignRepository.getOrNull()
}

/**
 * Cancelling a single search. SearchDashboard takes one on its graph but cancels through
 * [CancelAllSearchesUseCase], so it carries no operation of its own.
 */
class CancelSearchUseCase @Inject constructor()

/**
 * Recycling a single search. SearchDashboard takes one on its graph but recycles through
 * [RecycleAllSearchesUseCase], so it carries no operation of its own.
 */
class RecycleSearchUseCase @Inject constructor()
