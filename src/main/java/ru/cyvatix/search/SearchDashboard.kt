/*
 * Presents one search facade that either drives the legacy SearchManager or the newer engine use
 * cases, picked on every call by isSearchV2Enabled. In the v2 branch the current search is
 * whatever GetLastStartedSearchSignUseCase returns, and engine statuses and errors are converted
 * back into the legacy SearchStatus types for callers. Starting a v2 search also saves its params
 * into the manager's v1 params repository and subscribes for the first Finished status, to write a
 * history entry. In the v2 branch observeSearchStatus only works after some search has been
 * started, because it needs a sign.
 */
package ru.cyvatix.search

import cyvatix.flights.search.engine.SearchApi
import cyvatix.flights.search.engine.SearchError
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.interaction.CancelAllSearchesUseCase
import cyvatix.flights.search.engine.usecase.interaction.CancelSearchUseCase
import cyvatix.flights.search.engine.usecase.interaction.GetLastStartedSearchSignUseCase
import cyvatix.flights.search.engine.usecase.interaction.RecycleAllSearchesUseCase
import cyvatix.flights.search.engine.usecase.interaction.RecycleSearchUseCase
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.status.GetSearchStatusUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.legacymigrationutils.toV2
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.cyvatix.abtests.SearchResultsType
import ru.cyvatix.api.history.converters.HistoryItemConverter
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.statistics.data.ExpectedMinPriceData
import timber.log.Timber

class SearchDashboard(
    private val searchManager: SearchManager,
    private val cancelAllSearchesUseCase: CancelAllSearchesUseCase,
    private val startSearch: StartSearchUseCase,
    cancelSearch: CancelSearchUseCase,
    private val observeSearchStatus: ObserveSearchStatusUseCase,
    private val getSearchStatus: GetSearchStatusUseCase,
    recycleSearch: RecycleSearchUseCase,
    private val recycleAllSearchesUseCase: RecycleAllSearchesUseCase,
    private val getLastStartedSearchSign: GetLastStartedSearchSignUseCase
) {

    /**
     * In the v2 branch, with no search started yet, there is no sign and the status falls back to
     * Idle instead of null.
     */
    val searchStatus: SearchStatus
        get() = if (isSearchV2Enabled) {
            getCurrentSearchSign()?.let { sign ->
                getSearchStatus(sign).mapToV1()
            } ?: SearchStatus.Idle
        } else {
            searchManager.searchStatus
        }

    /**
     * No v2 config exists, so callers must handle null whenever the flag is on.
     */
    val searchConfig: SearchConfig?
        get() = if (isSearchV2Enabled) {
            null
        } else {
            searchManager.searchConfig
        }

    /**
     * Delegates to the manager in both modes; the flag is not checked here.
     */
    var isFirstResultsDisplay: Boolean
        get() = searchManager.isFirstResultsDisplay
        set(value) {
            searchManager.isFirstResultsDisplay = value
        }

    /**
     * In the v2 branch cheapestTicketData, searchConfig and loadHotels are not used; only params
     * and source reach the engine. Both branches return the sign read from
     * getLastStartedSearchSign.
     */
    fun startSearch(
        params: SearchParams,
        source: SearchSource,
        cheapestTicketData: ExpectedMinPriceData? = null,
        searchConfig: SearchConfig? = null,
        loadHotels: Boolean = false
    ): SearchSign? {
        // Params are stored before the engine search starts.
        if (isSearchV2Enabled) {
            // Kept where the v1 manager keeps its search's params, for their readers (the hotels promo).
            searchManager.searchParamsRepositoryV1Impl.set(params, searchManager.isMetropolisSearch(params.segments))
            val sign = startSearch(
                SearchStartParams(
                    params.toV2(), source.mapToV2(),
                    pinnedResultSign = emptySet(), rejoinGatesToDisplaySignList = emptySet(),
                    dataUsageOptions = emptySet()
                )
            )
            addToHistoryWhenFinished(sign, params)
        } else {
            searchManager.prepareAndStartSearch(
                params,
                source,
                cheapestTicketData,
                searchConfig,
                loadHotels
            )
        }

        return getCurrentSearchSign()
    }

    /**
     * As the v1 manager does with its results: a finished search that found tickets goes into the
     * history with its cheapest price.
     */
    private fun addToHistoryWhenFinished(sign: SearchSign, params: SearchParams) {
        // Only the first Finished status is taken. If the result repository has no result or the
        // ticket list is empty, the callable yields null, the Maybe completes empty and no history
        // entry is written. Example: tickets priced 250 and 180 store 180.
        observeSearchStatus(sign).filter { it is cyvatix.flights.search.engine.SearchStatus.Finished }.firstElement()
            .flatMap { Maybe.fromCallable<Long> { SearchApi.get().searchResultRepository.get(sign)?.tickets?.minOfOrNull { it.proposals.main.unifiedPrice.value.toLong() } } }
            .subscribe({ minPrice -> searchManager.addToHistory(HistoryItemConverter.toDbHistoryObject(params, minPrice, System.currentTimeMillis())) }, Timber::e)
    }

    /**
     * The v1 branch stops the manager's single search.
     */
    fun cancelAllSearches() {
        if (isSearchV2Enabled) {
            cancelAllSearchesUseCase()
        } else {
            searchManager.stopSearch()
        }
    }

    /**
     * The v1 branch has no counterpart, so this does nothing when the flag is off.
     */
    fun recycleAllSearches() {
        if (isSearchV2Enabled) {
            recycleAllSearchesUseCase()
        }
    }

    /**
     * In the v2 branch this throws IllegalStateException until a search has been started. Unlike
     * searchStatus, it does not fall back to Idle.
     */
    fun observeSearchStatus(): Observable<SearchStatus> {
        return if (isSearchV2Enabled) {
            getCurrentSearchSign()?.let { sign -> observeSearchStatus(sign).map { it.mapToV1() } }
                ?: throw IllegalStateException("Firstly, you should start search")
        } else {
            searchManager.observeSearchStatus()
        }
    }

    fun getCurrentSearchSign(): SearchSign? {
        return getLastStartedSearchSign()
    }

    fun observeSearchResultsTypeChanges(): Observable<SearchResultsType.SearchResultsTypeState> {
        return searchManager.observeSearchResultsTypeChanges()
    }

    /**
     * All three start states become a plain Searching. ResultReceived and Finished carry
     * SearchTicketsInfo(0, 0), so legacy callers get zero counts, not real ones. The when is an
     * expression, so a new engine status fails to compile until it gets a branch.
     */
    private fun cyvatix.flights.search.engine.SearchStatus.mapToV1(): ru.cyvatix.search.SearchStatus {
        return when (this) {
            is cyvatix.flights.search.engine.SearchStatus.Created -> ru.cyvatix.search.SearchStatus.Searching()
            is cyvatix.flights.search.engine.SearchStatus.LocallyStarted -> ru.cyvatix.search.SearchStatus.Searching()
            is cyvatix.flights.search.engine.SearchStatus.RemotelyStarted -> ru.cyvatix.search.SearchStatus.Searching()
            is cyvatix.flights.search.engine.SearchStatus.ResultReceived -> ru.cyvatix.search.SearchStatus.Searching(SearchTicketsInfo(0, 0))
            is cyvatix.flights.search.engine.SearchStatus.Finished -> ru.cyvatix.search.SearchStatus.Finished(SearchTicketsInfo(0, 0))
            is cyvatix.flights.search.engine.SearchStatus.Cancelled -> ru.cyvatix.search.SearchStatus.Cancelled
            is cyvatix.flights.search.engine.SearchStatus.Error -> error.mapToV1()
        }
    }

    /**
     * Several engine errors share one legacy code, e.g. DeltaChillingError and ProcessingError
     * both give 43. The original cause is passed through unchanged.
     */
    private fun SearchError.mapToV1(): ru.cyvatix.search.SearchStatus.Error {
        val errorStatus = when (this) {
            is SearchError.ServerError.SearchTimeoutError -> 46
            is SearchError.ServerError.DeltaChillingError -> 43
            is SearchError.ServerError.InvalidSearchParamsError -> 44
            is SearchError.ServerError.UserBannedError -> 45
            is SearchError.ProcessingError -> 43
            is SearchError.ConnectionError -> 35
            is SearchError.UnknownError -> 45
        }

        return ru.cyvatix.search.SearchStatus.Error(errorStatus, cause)
    }

    /**
     * Several legacy sources collapse onto one engine Source: Multicity and both settings sources
     * count as SEARCH_FORM, and five sources count as WIDGET. AnywhereAllPrices uses an is check
     * because it is matched by type, not as a single object.
     */
    private fun SearchSource.mapToV2(): Source {
        return when (this) {
            SearchSource.SearchForm -> Source.SEARCH_FORM
            SearchSource.PriceMap -> Source.PRICE_MAP
            is SearchSource.AnywhereAllPrices -> Source.SUBSCRIPTIONS
            SearchSource.Promo -> Source.PROMO
            SearchSource.Multicity -> Source.SEARCH_FORM
            SearchSource.Vsepoka -> Source.WIDGET
            SearchSource.Weekend -> Source.WIDGET
            SearchSource.Events -> Source.WIDGET
            SearchSource.SettingsCurrency -> Source.SEARCH_FORM
            SearchSource.SettingsRegion -> Source.SEARCH_FORM
            SearchSource.Eurotrip -> Source.WIDGET
            SearchSource.Subscriptions -> Source.SUBSCRIPTIONS
            SearchSource.History -> Source.HISTORY
            SearchSource.Widget -> Source.WIDGET
            SearchSource.PriceCalendar -> Source.PRICE_CALENDAR
            SearchSource.URL -> Source.ALERT
            SearchSource.DirectFlightsCard -> Source.DIRECT_FLIGHTS_CARD
            SearchSource.CheaperRouteCard -> Source.CHEAPER_ROUTE_CARD
            SearchSource.NearestDatesCard -> Source.NEAREST_DATES_CARD
            SearchSource.Shortcut -> Source.SHORTCUT
        }
    }
}
