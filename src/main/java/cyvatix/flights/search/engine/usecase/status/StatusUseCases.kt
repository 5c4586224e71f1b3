package cyvatix.flights.search.engine.usecase.status

import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.data.exception.SearchNotFoundException
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.repository.SearchRepository
import io.reactivex.Observable
import javax.inject.Inject

/** The current status of a search; throws SearchNotFoundException for an unknown sign. */
class GetSearchStatusUseCase @Inject constructor(private val searchRepository: SearchRepository) {
    operator fun invoke(sign: SearchSign): SearchStatus =
        searchRepository.getStatus(sign) ?: throw SearchNotFoundException(sign)
}

/** Each status of a search as it changes. */
class ObserveSearchStatusUseCase @Inject constructor(private val searchRepository: SearchRepository) {
    operator fun invoke(sign: SearchSign): Observable<SearchStatus> = searchRepository.observeStatus(sign)
}
