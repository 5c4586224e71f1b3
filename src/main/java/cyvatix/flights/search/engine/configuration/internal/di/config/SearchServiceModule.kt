/*
 * Wires one search service graph. provideSearchFactory assembles the processing chain once per
 * scope: a result factory, a pre-processor and a post-processor that runs client badge detectors.
 * The search repository starts searches through that factory and works with the result data source
 * injected from outside this module. The scope owner ties that repository to the last started sign
 * and to the app's search observers.
 */
package cyvatix.flights.search.engine.configuration.internal.di.config

import cyvatix.flights.search.clientbadges.detectors.ComfortableStopBadgeDetector
import cyvatix.flights.search.clientbadges.detectors.ComfortableStopWithBaggageBadgeDetector
import cyvatix.flights.search.clientbadges.detectors.MorningEveningBadgeDetector
import cyvatix.flights.search.engine.UniqueStringGenerator
import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.configuration.internal.di.SearchServiceScope
import cyvatix.flights.search.engine.data.datasource.SearchResultDataSource
import cyvatix.flights.search.engine.data.internal.SearchFactory
import cyvatix.flights.search.engine.data.internal.repository.SearchRepositoryImpl
import cyvatix.flights.search.engine.processing.result.SearchResultFactory
import cyvatix.flights.search.engine.processing.result.processor.SearchResultPostProcessor
import cyvatix.flights.search.engine.processing.result.processor.SearchResultPreProcessor
import cyvatix.flights.search.engine.processing.result.processor.SearchResultProcessor
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.scope.SearchScopeObserver
import cyvatix.flights.search.engine.scope.SearchScopeOwner
import cyvatix.flights.search.engine.service.api.SearchApiFactory
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker
import cyvatix.flights.search.layovers.checkers.LongLayoverChecker
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker
import cyvatix.flights.search.transferhints.detector.ConvenientTransferDetector
import dagger.Module
import dagger.Provides

/** One search server: its client, the searches started on it and the processing of their chunks. */
@Module
internal object SearchServiceModule {

    @Provides
    @SearchServiceScope
    fun provideSearchFactory(
        serviceConfig: SearchServiceConfig,
        searchConfig: SearchConfig,
        stringGenerator: UniqueStringGenerator,
    ): SearchFactory {
        // One SearchResultFactory serves both the processor and the SearchFactory, so every result
        // of this service gets its ids from the same generator.
        val resultFactory = SearchResultFactory(stringGenerator)
        // Layovers pass through four checkers inside ConvenientLayoverChecker, and the resulting
        // detector is shared by both comfortable stop badge detectors.
        val transferDetector = ConvenientTransferDetector(
            ConvenientLayoverChecker(
                OvernightLayoverChecker(), AirportChangeLayoverChecker(), ShortLayoverChecker(), LongLayoverChecker()
            )
        )
        // The lambda builds a new list of detectors from the params it is given, because the
        // morning/evening detector needs those params.
        val postProcessor = SearchResultPostProcessor { params ->
            listOf(
                ComfortableStopBadgeDetector(transferDetector),
                ComfortableStopWithBaggageBadgeDetector(transferDetector),
                MorningEveningBadgeDetector(params),
            )
        }
        // The API client is created from the service config here, once per scope, and every search
        // from this factory uses it.
        return SearchFactory(
            api = SearchApiFactory.create(serviceConfig),
            serviceConfig = serviceConfig,
            searchConfig = searchConfig,
            resultProcessor = SearchResultProcessor(resultFactory, SearchResultPreProcessor(), postProcessor),
            resultFactory = resultFactory,
        )
    }

    @Provides
    @SearchServiceScope
    fun provideSearchRepository(
        stringGenerator: UniqueStringGenerator,
        dataSource: SearchResultDataSource,
        searchFactory: SearchFactory,
    ): SearchRepository = SearchRepositoryImpl(stringGenerator, dataSource, searchFactory)

    @Provides
    @SearchServiceScope
    fun provideSearchScopeOwner(
        searchRepository: SearchRepository,
        lastStartedSearchSignRepository: LastStartedSearchSignRepository,
        observers: Set<@JvmSuppressWildcards SearchScopeObserver>,
    ): SearchScopeOwner = SearchScopeOwner(searchRepository, lastStartedSearchSignRepository, observers)
}
