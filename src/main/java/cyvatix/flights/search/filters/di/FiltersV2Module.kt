/*
 * Wires the v2 filter domain to the engine's repositories. It builds the filter-and-sort pipeline,
 * which turns each growing search result into filtered and sorted tickets, and the reset use case.
 * Both rest on createAndSaveFilters, which makes a fresh CreateAndSaveFiltersUseCaseImpl per
 * provision; that use case builds the head filter from the current result and params and is handed
 * FiltersRepositoryImpl to keep it. Only the sorting repository is a singleton here. Copy use
 * cases are read from SearchApi.get() at provision time, so the engine API must be ready before
 * these providers run.
 */
package cyvatix.flights.search.filters.di

import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.engine.SearchApi
import cyvatix.flights.search.engine.configuration.internal.domain.FilterAndSortSearchResultUseCase
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import cyvatix.flights.search.engine.usecase.filtered.SetFilteredSearchResultUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import cyvatix.flights.search.filters.data.FilterPresetsRepository
import cyvatix.flights.search.filters.data.FiltersRepositoryImpl
import cyvatix.flights.search.filters.domain.CreateAndSaveFiltersUseCaseImpl
import cyvatix.flights.search.filters.domain.InitFiltersUseCase
import cyvatix.flights.search.filters.domain.ResetFiltersUseCase
import cyvatix.flights.search.filters.domain.UpdateFiltersUseCase
import cyvatix.flights.search.filters.domain.presets.GetFilterPresetsUseCase
import cyvatix.flights.search.filters.domain.v2.CountTicketsUseCase
import cyvatix.flights.search.filters.domain.v2.CreateHeadFilterUseCase
import cyvatix.flights.search.filters.domain.v2.FilterTicketsByAirportUseCase
import cyvatix.flights.search.filters.domain.v2.HasFilteredTicketsByAirportIataUseCase
import cyvatix.flights.search.sorttickets.SortComparatorFactory
import cyvatix.flights.search.sorttickets.SortTicketsUseCase
import cyvatix.flights.search.sorttickets.SortType
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository
import cyvatix.flights.search.transferhints.detector.OvernightTransferHintDetector
import cyvatix.flights.search.transferhints.detector.SightseeingTransferHintDetector
import cyvatix.flights.search.transferhints.detector.VisaRequiredHintDetector
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV2Impl

/**
 * The v2 engine's results as the screens show them: the search's filters made (v2 filter domain)
 * on its first result and anew on each later one (or when the user resets them), and its tickets filtered and sorted.
 */
@Module
class FiltersV2Module {

    /** The results' sorting, cheapest first until the user chooses another. */
    @Provides
    @Singleton
    fun sortingTypeRepository(): SortingTypeRepository = SortingTypeRepository(SortType.ByPrice)

    /** Not kept: the engine's repositories change with its host settings. */
    @Provides
    fun filterAndSortSearchResultUseCase(
        searchRepository: SearchRepository,
        searchResultRepository: SearchResultRepository,
        filteredSearchResultRepository: FilteredSearchResultRepository,
        lastStartedSearchSignRepository: LastStartedSearchSignRepository,
        filtersRepository: FiltersRepositoryImpl,
        filterPresetsRepository: FilterPresetsRepository,
        sortingTypeRepository: SortingTypeRepository,
    ): FilterAndSortSearchResultUseCase {
        // One instance serves both the update and the init path, so both share the same helper
        // objects; each receives it as a function reference to invoke.
        val createAndSaveFilters = createAndSaveFilters(
            searchRepository, searchResultRepository, lastStartedSearchSignRepository, filtersRepository, filterPresetsRepository,
        )
        // Each provision builds new use cases around the given repositories, and
        // copySearchResultUseCase is taken from SearchApi.get() at this moment.
        return FilterAndSortSearchResultUseCase(
            ObserveSearchResultUseCase(searchRepository, searchResultRepository),
            SortTicketsUseCase(SortComparatorFactory(), sortingTypeRepository),
            SetFilteredSearchResultUseCase(filteredSearchResultRepository),
            GetSearchParamsUseCase(searchRepository),
            SearchApi.get().copySearchResultUseCase,
            filtersRepository,
            UpdateFiltersUseCase(createAndSaveFilters::invoke),
            InitFiltersUseCase(createAndSaveFilters::invoke),
        )
    }

    /** The filters made anew as on the search's first result, which the results list then follows. */
    @Provides
    fun resetFiltersUseCase(
        searchRepository: SearchRepository,
        searchResultRepository: SearchResultRepository,
        lastStartedSearchSignRepository: LastStartedSearchSignRepository,
        filtersRepository: FiltersRepositoryImpl,
        filterPresetsRepository: FilterPresetsRepository,
    ): ResetFiltersUseCase = ResetFiltersUseCase(
        createAndSaveFilters(searchRepository, searchResultRepository, lastStartedSearchSignRepository, filtersRepository, filterPresetsRepository)::invoke
    )

    /**
     * Assembles the create-and-save use case, and every provider that calls it gets its own
     * instance.
     */
    private fun createAndSaveFilters(
        searchRepository: SearchRepository,
        searchResultRepository: SearchResultRepository,
        lastStartedSearchSignRepository: LastStartedSearchSignRepository,
        filtersRepository: FiltersRepositoryImpl,
        filterPresetsRepository: FilterPresetsRepository,
    ): CreateAndSaveFiltersUseCaseImpl {
        // Reads the params of the last started search; ticket filtering and the create-and-save
        // use case below both use it.
        val searchParamsRepository = SearchParamsRepositoryV2Impl(searchRepository, lastStartedSearchSignRepository)
        // Head-filter creation, airport filtering and counting all share this one use case, so
        // they read the same result repository; it throws before the search's first result.
        val getSearchResult = GetSearchResultUseCase(searchResultRepository)
        val getSearchParams = GetSearchParamsUseCase(searchRepository)
        // Airport filtering is built once and reused for the head filter, the has-tickets check
        // and the count, which keeps all three on the same airport rule.
        val filterTicketsByAirport = FilterTicketsByAirportUseCase(lastStartedSearchSignRepository, getSearchResult, searchParamsRepository)
        // The head filter is made with the presets, new visa, sightseeing and overnight transfer
        // hint detectors and a new LocaleRepository. The filters repository is passed in for
        // saving what is made.
        return CreateAndSaveFiltersUseCaseImpl(
            CreateHeadFilterUseCase(
                GetFilterPresetsUseCase(filterPresetsRepository),
                SearchApi.get().copyTicketUseCase,
                getSearchResult,
                getSearchParams,
                lastStartedSearchSignRepository,
                VisaRequiredHintDetector(),
                SightseeingTransferHintDetector(),
                OvernightTransferHintDetector(),
                LocaleRepository(),
                filterTicketsByAirport,
                SearchApi.get().copySearchResultUseCase,
            ),
            HasFilteredTicketsByAirportIataUseCase(filterTicketsByAirport),
            searchParamsRepository,
            filtersRepository,
            CountTicketsUseCase(lastStartedSearchSignRepository, getSearchResult, filterTicketsByAirport),
        )
    }
}
