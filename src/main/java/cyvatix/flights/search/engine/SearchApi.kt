/*
 * Holds one process-wide SearchApi: the app sets it with init, and readers fetch it with get. Its
 * six members supply the repositories and copy use cases behind searches and their results.
 */
package cyvatix.flights.search.engine

import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import cyvatix.flights.search.engine.usecase.model.CopySearchResultUseCase
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase

/**
 * The search engine's face: start searches and read their results.
 */
interface SearchApi {
    val searchRepository: SearchRepository
    val searchResultRepository: SearchResultRepository
    val filteredSearchResultRepository: FilteredSearchResultRepository
    val lastStartedSearchSignRepository: LastStartedSearchSignRepository
    val copySearchResultUseCase: CopySearchResultUseCase
    val copyTicketUseCase: CopyTicketUseCase

    companion object {
        private lateinit var instance: SearchApi

        /**
         * A later init replaces the earlier instance, and get then returns the new one.
         */
        fun init(instance: SearchApi) {
            this.instance = instance
        }

        /** Throws until init has run. */
        fun get(): SearchApi = instance
    }
}
