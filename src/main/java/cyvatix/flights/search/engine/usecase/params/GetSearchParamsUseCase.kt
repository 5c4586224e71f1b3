package cyvatix.flights.search.engine.usecase.params

import cyvatix.flights.search.engine.data.exception.SearchNotFoundException
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.shared.searchparams.SearchParams
import javax.inject.Inject

/** The params a search was started with; throws SearchNotFoundException for an unknown sign. */
class GetSearchParamsUseCase @Inject constructor(private val searchRepository: SearchRepository) {
    operator fun invoke(sign: SearchSign): SearchParams =
        (searchRepository.getStartParams(sign) ?: throw SearchNotFoundException(sign)).searchParams
}
