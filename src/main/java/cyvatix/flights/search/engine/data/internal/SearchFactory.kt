/*
 * Creates Search objects for one search service. The API client, the configs, the processor and
 * the result factory are shared by every Search it makes. Each create builds a new SearchStream
 * from a start request made of the params and the search config.
 */
package cyvatix.flights.search.engine.data.internal

import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.processing.result.SearchResultFactory
import cyvatix.flights.search.engine.processing.result.processor.SearchResultProcessor
import cyvatix.flights.search.engine.service.SearchStream
import cyvatix.flights.search.engine.service.api.SearchApi
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest

/**
 * Builds a Search with its own network stream for each start.
 */
class SearchFactory internal constructor(
    private val api: SearchApi,
    private val serviceConfig: SearchServiceConfig,
    private val searchConfig: SearchConfig,
    private val resultProcessor: SearchResultProcessor,
    private val resultFactory: SearchResultFactory,
) {

    /**
     * The Search keeps only the sign's origin string and the search config's language. The
     * observer is handed on to receive status and result pairs.
     */
    internal fun create(
        sign: SearchSign,
        params: SearchStartParams,
        observer: (SearchStatus, SearchResult) -> Unit,
    ): Search = Search(
        sign = sign.origin,
        searchParams = params.searchParams,
        searchStream = SearchStream(api, serviceConfig, SearchStartRequest.create(params, searchConfig)),
        language = searchConfig.language,
        resultProcessor = resultProcessor,
        resultFactory = resultFactory,
        observer = observer,
    )
}
