/*
 * Dagger subcomponent under SearchServiceScope that exposes the search scope owner, repository and
 * config built from SearchConfigModule and SearchServiceModule; it is created through its factory.
 */
package cyvatix.flights.search.engine.configuration.internal.di.config

import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.scope.SearchScopeOwner
import cyvatix.flights.search.engine.configuration.internal.di.SearchServiceScope
import dagger.Subcomponent

@SearchServiceScope
@Subcomponent(modules = [SearchConfigModule::class, SearchServiceModule::class])
interface SearchServiceComponent {

    val searchScopeOwner: SearchScopeOwner

    val searchRepository: SearchRepository

    val searchConfig: SearchConfig

    @Subcomponent.Factory
    interface Factory {
        /**
         * The given module instance supplies its own bindings to this graph.
         */
        fun create(module: SearchConfigModule): SearchServiceComponent
    }
}
