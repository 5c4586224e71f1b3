package cyvatix.flights.search.engine.usecase.result

import cyvatix.flights.search.engine.data.exception.SearchResultNotFoundException
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject

/** The result a search has so far; throws SearchResultNotFoundException before its first result. */
class GetSearchResultUseCase @Inject constructor(private val searchResultRepository: SearchResultRepository) {
    operator fun invoke(sign: SearchSign): SearchResult =
        searchResultRepository.get(sign) ?: throw SearchResultNotFoundException(sign.origin)
}

/** The result of a search each time it grows; ends when the search is recycled. */
class ObserveSearchResultUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
    private val searchResultRepository: SearchResultRepository,
) {
    operator fun invoke(sign: SearchSign): Observable<SearchResult> =
        searchRepository.observeStatus(sign)
            .filter { it.hasResults() }
            .flatMapMaybe { Maybe.fromCallable { searchResultRepository.get(sign) } }
}
