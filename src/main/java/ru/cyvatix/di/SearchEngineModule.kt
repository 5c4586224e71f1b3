package ru.cyvatix.di

import cyvatix.common.preferences.AppPreferences
import cyvatix.flights.search.engine.SearchApi
import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.configuration.SearchApiDependencies
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import cyvatix.flights.search.engine.scope.SearchScopeObserver
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import dagger.Module
import dagger.Provides
import dagger.multibindings.Multibinds
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Named
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.utils.AppBuildInfo

/**
 * What the search engine is given (its SearchApiDependencies) and what the app takes from it, once
 * SearchApiImpl.init has run.
 */
@Module
abstract class SearchEngineModule {

    @Multibinds
    abstract fun searchScopeObservers(): Set<SearchScopeObserver>

    companion object {

        /** Read on each search start, so a change of the app's currency reaches the next search. */
        @Provides
        fun searchConfig(appPreferences: AppPreferences): SearchConfig =
            SearchConfig(language = Locale.getDefault().language, currency = appPreferences.currency.get())

        /** The dev settings' search host, when set, stands for the app's own (as in SearchManager). */
        @Provides
        @Named(SearchApiDependencies.DEFAULT_SERVICE_CONFIG)
        fun defaultServiceConfig(hostsConfig: HostsConfig, appBuildInfo: AppBuildInfo, devSettings: DevSettings): SearchServiceConfig =
            SearchServiceConfig(
                hostUrl = devSettings.customSearchHost.get().ifEmpty { hostsConfig.flightEngineHost },
                clientType = "android",
                referrer = appBuildInfo.launchMainScheme,
            )

        /**
         * Reads the engine's repository anew on each call: a host change (SearchApiImpl.invalidateConfigs)
         * swaps it, and the search's singletons (the SearchDashboard's use cases) must follow it.
         */
        @Provides
        fun searchRepository(): SearchRepository = CurrentSearchRepository

        @Provides
        fun searchResultRepository(): SearchResultRepository = SearchApi.get().searchResultRepository

        @Provides
        fun filteredSearchResultRepository(): FilteredSearchResultRepository =
            SearchApi.get().filteredSearchResultRepository

        @Provides
        fun lastStartedSearchSignRepository(): LastStartedSearchSignRepository =
            SearchApi.get().lastStartedSearchSignRepository
    }
}

/**
 * The SearchApi's search repository as it is at each call; a search is read from the repository that started it, so the
 * searches started before a host change stay readable after it.
 */
private object CurrentSearchRepository : SearchRepository {
    private val current get() = SearchApi.get().searchRepository
    private val startedBy = ConcurrentHashMap<SearchSign, SearchRepository>()
    private fun of(searchSign: SearchSign) = startedBy[searchSign] ?: current
    override fun start(params: SearchStartParams) = current.let { repository -> repository.start(params).also { startedBy[it] = repository } }
    override fun getStatus(searchSign: SearchSign) = of(searchSign).getStatus(searchSign)
    override fun observeStatus(searchSign: SearchSign) = of(searchSign).observeStatus(searchSign)
    override fun getStartParams(searchSign: SearchSign) = of(searchSign).getStartParams(searchSign)
    override fun observeSearchCreated() = current.observeSearchCreated()
    override fun observeSearchRecycled() = current.observeSearchRecycled()
    override fun cancelAll() = current.let { repository ->
        (startedBy.values.toSet() - repository).forEach { it.cancelAll() }
        repository.cancelAll()
    }
    override fun recycleAll() = current.let { repository ->
        (startedBy.values.toSet() - repository).forEach { it.recycleAll() }
        repository.recycleAll().also { startedBy.clear() }
    }
}
