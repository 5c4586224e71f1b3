package cyvatix.flights.search.engine.configuration

import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.scope.SearchScopeObserver
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import javax.inject.Named

/**
 * What the app gives the engine: its language and currency, the server config used when
 * SearchApiImpl gets none, and the observers of each search's life.
 */
interface SearchApiDependencies {
    fun searchConfig(): SearchConfig

    @Named(DEFAULT_SERVICE_CONFIG)
    fun defaultServiceConfig(): SearchServiceConfig

    fun searchScopeObservers(): Set<SearchScopeObserver>

    companion object {
        const val DEFAULT_SERVICE_CONFIG = "default"
    }
}
