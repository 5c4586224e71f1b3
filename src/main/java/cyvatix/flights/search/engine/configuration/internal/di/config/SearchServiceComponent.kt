package cyvatix.flights.search.engine.configuration.internal.di.config

import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.scope.SearchScopeOwner

/**
 * Exposes the search scope owner, repository and config built from one SearchConfigModule.
 */
internal interface SearchServiceComponent {

    val searchScopeOwner: SearchScopeOwner

    val searchRepository: SearchRepository

    val searchConfig: SearchConfig

    interface Factory {
        fun create(module: SearchConfigModule): SearchServiceComponent
    }
}
