/*
 * Implements SearchApi as a singleton over a two-layer dependency graph: a SearchResultComponent
 * built once from the supplied dependencies, and a SearchServiceComponent derived from it for the
 * current service config. init must run before any property is read, because both components are
 * lateinit. invalidateConfigs rebuilds only the service layer, so searchRepository and
 * searchConfig follow the new config while the result repositories and copy use cases keep coming
 * from the same result component.
 */
package cyvatix.flights.search.engine.configuration

import cyvatix.flights.search.engine.SearchApi
import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.configuration.internal.di.SearchResultComponent
import cyvatix.flights.search.engine.configuration.internal.di.config.SearchConfigModule
import cyvatix.flights.search.engine.configuration.internal.di.config.SearchServiceComponent
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import cyvatix.flights.search.engine.usecase.model.CopySearchResultUseCase
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase

object SearchApiImpl : SearchApi {

    private lateinit var searchResultComponent: SearchResultComponent
    private lateinit var searchServiceComponent: SearchServiceComponent

    fun init(
        config: SearchServiceConfig? = null,
        dependencies: SearchApiDependencies,
    ) {
        // Hands this object to SearchApi.init before either component is assigned.
        SearchApi.init(instance = this)

        searchResultComponent = SearchResultComponent.create(dependencies)

        // This must come after the assignment above, because createConfigComponent reads
        // searchResultComponent, and an unset lateinit property throws.
        invalidateConfigs(config)
    }

    fun invalidateConfigs(config: SearchServiceConfig?) {
        val configComponent = createConfigComponent(config)
        // The field is replaced wholesale, so later reads of searchRepository and searchConfig go
        // to the new component.
        searchServiceComponent = configComponent
        configComponent.searchScopeOwner
    }

    override val searchRepository: SearchRepository
        get() = searchServiceComponent.searchRepository

    override val searchResultRepository: SearchResultRepository
        get() = searchResultComponent.searchResultRepository

    override val filteredSearchResultRepository: FilteredSearchResultRepository
        get() = searchResultComponent.filteredSearchResultRepository

    override val lastStartedSearchSignRepository: LastStartedSearchSignRepository
        get() = searchResultComponent.lastStartedSearchSignRepository

    override val copySearchResultUseCase: CopySearchResultUseCase
        get() = searchResultComponent.copySearchResultUseCase

    override val copyTicketUseCase: CopyTicketUseCase
        get() = searchResultComponent.copyTicketUseCase

    val searchConfig: SearchConfig
        get() = searchServiceComponent.searchConfig

    /**
     * Builds a new SearchServiceComponent as a child of the result component, wrapping the config
     * in SearchConfigModule even when it is null.
     */
    fun createConfigComponent(config: SearchServiceConfig?): SearchServiceComponent {
        return searchResultComponent
            .serviceComponentFactory()
            .create(SearchConfigModule(config))
    }
}
