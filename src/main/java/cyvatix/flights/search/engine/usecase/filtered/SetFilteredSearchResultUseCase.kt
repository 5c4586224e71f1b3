package cyvatix.flights.search.engine.usecase.filtered

import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import javax.inject.Inject

/** Keeps the filtered and sorted copy of a search's result for the screens that show it. */
class SetFilteredSearchResultUseCase @Inject constructor(
    private val filteredSearchResultRepository: FilteredSearchResultRepository,
) {
    operator fun invoke(sign: SearchSign, result: SearchResult) = filteredSearchResultRepository.set(sign, result)
}
