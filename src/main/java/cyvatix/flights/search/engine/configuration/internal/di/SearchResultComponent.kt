/*
 * Declares the Dagger component for the result layer, scoped by SearchResultScope and built from
 * SearchApiDependencies, which exposes the result repositories and copy use cases and supplies the
 * factory for the config-dependent SearchServiceComponent.
 */
package cyvatix.flights.search.engine.configuration.internal.di

import cyvatix.flights.search.engine.configuration.SearchApiDependencies
import cyvatix.flights.search.engine.configuration.internal.di.config.SearchServiceComponent
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import cyvatix.flights.search.engine.usecase.model.CopySearchResultUseCase
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase
import dagger.Component

@SearchResultScope
@Component(dependencies = [SearchApiDependencies::class], modules = [SearchResultModule::class])
interface SearchResultComponent {

    val filteredSearchResultRepository: FilteredSearchResultRepository
    val searchResultRepository: SearchResultRepository

    val lastStartedSearchSignRepository: LastStartedSearchSignRepository

    val copySearchResultUseCase: CopySearchResultUseCase
    val copyTicketUseCase: CopyTicketUseCase

    /**
     * Subcomponents made through this factory can use this component's bindings, so every config
     * rebuild reuses the same result-layer instances.
     */
    fun serviceComponentFactory(): SearchServiceComponent.Factory

    @Component.Factory
    fun interface Factory {
        fun create(
            dependencies: SearchApiDependencies,
        ): SearchResultComponent
    }

    companion object {
        /**
         * Each call builds a separate graph, so SearchResultScope instances are not shared between
         * calls.
         */
        fun create(
            dependencies: SearchApiDependencies,
        ): SearchResultComponent = DaggerSearchResultComponent.factory().create(dependencies)
    }
}
