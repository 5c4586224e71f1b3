/*
 * Builds and keeps the results screen's view model by combining rebuild requests with the stream
 * of search results, and answers questions about the current items, filters, sorting and search
 * state. The init block combines the update relay with observeResults, and each combined emission
 * asks the shared builder for a new view model, which is pushed into a behavior relay. findItem,
 * positionOf and getCurrentItems read the latest value of that relay. Scroll and animate flags are
 * set on the builder before each rebuild, either by requestResultViewModelUpdate or by each new
 * results list.
 */
package ru.cyvatix.screen.results

import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.domain.presets.HasFilterPresetsUseCase
import cyvatix.flights.search.results.baseitem.ResultItem
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.results.SearchResultsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.screen.results.factory.CachedResultsInfo
import ru.cyvatix.screen.results.viewmodel.ClearFiltersViewModel
import ru.cyvatix.screen.results.viewmodel.ClearSortViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.results.viewmodel.builders.ResultsViewModelBuilder
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchStatus
import ru.cyvatix.search.isRealtimeSearchEnabled
import ru.cyvatix.search.stats.SearchStatisticsInteractor
import timber.log.Timber

@Suppress("LongParameterList")
class ResultsInteractor(
    private val filtersRepository: FiltersRepository,
    private val hasFilterPresets: HasFilterPresetsUseCase,
    private val searchInfo: SearchInfo,
    private val searchDashboard: SearchDashboard,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchStatisticsInteractor: SearchStatisticsInteractor,
    private val viewModelBuilder: ResultsViewModelBuilder,
    private val resultsRepository: SearchResultsRepository,
    private val sortingTypeRepository: SortingTypeRepository,
    private val cachedResultsInfo: CachedResultsInfo?,
) {

    /**
     * Carries rebuild requests; the Unit value itself is ignored.
     */
    private val updateRelay: Relay<Unit> = PublishRelay.create<Unit>()
    /**
     * Keeps the latest view model so new subscribers get it at once; its value is null until the
     * first build.
     */
    private val viewModelRelay = BehaviorRelay.create<ResultsViewModel>()

    init {
        // combineLatest emits only after both sources have emitted, so no view model appears until
        // requestResultViewModelUpdate has been called at least once.
        Observables
            .combineLatest(
                updateRelay,
                observeResults(),
            ) { _, _ -> Unit }
            .flatMap {
                // The proposals from the combined emission are discarded; the builder gets the
                // previously published items and the search status read at rebuild time.
                viewModelBuilder.generateResultsViewModel(getCurrentItems(), searchDashboard.searchStatus)
            }
            .subscribeOn(Schedulers.computation())
            .doOnError(Timber::e)
            .subscribeBy(onNext = { viewModelRelay.accept(it) })
    }

    var isDirectTicketsExpanded: Boolean
        get() = viewModelBuilder.isDirectTicketsExpanded
        set(value) { viewModelBuilder.isDirectTicketsExpanded = value }

    fun getClearFiltersViewModel(): ClearFiltersViewModel? {
        val hasActiveFilters = filtersRepository.get().enabledFilters().isNotEmpty()
        val hasPresets = hasFilterPresets()
        return if (hasActiveFilters || hasPresets) {
            // Counts are filled only when filters are active, so with presets alone both counts
            // are null.
            ClearFiltersViewModel(
                resultsRepository.getResultsCount().takeIf { hasActiveFilters },
                filtersRepository.getTicketsCount().takeIf { hasActiveFilters },
            )
        } else {
            null
        }
    }

    fun findItem(condition: (ResultItem) -> Boolean): ResultItem? {
        return viewModelRelay.value?.items?.firstOrNull { condition(it) }
    }
    fun positionOf(item: ResultItem): Int? =
        viewModelRelay.value?.items?.indexOf(item).takeIf { it != -1 }

    fun getCurrentItems(): List<ResultItem>? =
        viewModelRelay.value?.items

    fun observeSearchFinishedStatisticsEvent(): Observable<Unit> {
        // Each results list is re-emitted on status changes while searching and passes on only
        // once the status is Finished; the list itself is then replaced by items built from the
        // current view model.
        return resultsRepository.observeResults()
            .synchronizeWithSearchStatus()
            .untilSearchFinished()
            .map { viewModelBuilder.resultItems(getCurrentItems(), searchDashboard.searchStatus) }
            .subscribeOn(Schedulers.computation())
            .doOnNext { list -> trackSearchResults(list) }
            .doOnError(Timber::e)
            .map { Unit }
    }

    fun observeResultsViewModel(): Observable<ResultsViewModel> {
        return viewModelRelay
    }

    fun requestResultViewModelUpdate(scrollToTop: Boolean, animate: Boolean) {
        // These flags are read by the next rebuild, but a results list arriving first overwrites
        // them in observeResults.
        viewModelBuilder.scrollToTop = scrollToTop
        viewModelBuilder.animate = animate
        updateRelay.accept(Unit)
    }

    fun dontScrollToTop() {
        // Only clears the flag; no rebuild is triggered.
        viewModelBuilder.scrollToTop = false
    }

    fun getCustomSortTypeViewModel(): ClearSortViewModel? {
        return if (!sortingTypeRepository.isCurrentDefault()) {
            ClearSortViewModel(sortingTypeRepository.getCurrent())
        } else {
            null
        }
    }

    fun shouldShowNoMetropolyResultsDialog(): Boolean {
        val metropolyResultsEmpty = searchInfo.isMetropolyResultsEmpty
        // Read-and-clear, so a set flag makes this return true only once.
        searchInfo.isMetropolyResultsEmpty = false
        return metropolyResultsEmpty
    }

    fun markSelectedTicketAsOpened() {
        searchDashboard.searchConfig?.isSelectedTicketOpenedOnce = true
    }

    fun trackSearchResults(list: List<ResultItem>) {
        // Clearing isFirstResultsDisplay below stops later sends, unless cachedResultsInfo is
        // non-null, in which case every call sends.
        if (searchDashboard.isFirstResultsDisplay || cachedResultsInfo != null) {
            searchStatisticsInteractor.sendSearchFinishedEvent(
                list,
                searchParamsRepository.get(),
                SearchStatus.Finished(),
                searchInfo,
                false,
                cachedResultsInfo,
            )
            searchDashboard.isFirstResultsDisplay = false
        }
    }

    fun observeResults(): Observable<List<Proposal>> {
        return resultsRepository.observeResults()
            .doOnNext {
                // Results arriving while the status is Searching are shown without scrolling or
                // animation; any other status turns both on.
                viewModelBuilder.scrollToTop = !isSearchInProgress()
                viewModelBuilder.animate = !isSearchInProgress()
            }
            .startWithEmptyInRealtime()
    }

    fun Observable<List<Proposal>>.startWithEmptyInRealtime(): Observable<List<Proposal>> =
        if (isRealtimeSearchEnabled()) startWith(emptyList<Proposal>()) else this

    // While the search is still running, re-emits each item on every search status change
    fun <T> Observable<T>.synchronizeWithSearchStatus(): Observable<T> {
        // The status is checked when each item arrives, and flatMap keeps earlier inner streams
        // alive, so an older item can be re-emitted after a newer one.
        return flatMap { proposals ->
            if (searchDashboard.searchStatus !is SearchStatus.Finished) {
                searchDashboard.observeSearchStatus().map { proposals }
            } else {
                Observable.just(proposals)
            }
        }
    }

    fun <T> Observable<T>.untilSearchFinished(): Observable<T> {
        // With synchronizeWithSearchStatus, a list that arrived during searching passes here when
        // the status later changes to Finished.
        return this.filter { searchDashboard.searchStatus is SearchStatus.Finished }
    }

    /**
     * Only Searching counts, so other unfinished statuses return false.
     */
    fun isSearchInProgress(): Boolean =
        searchDashboard.searchStatus is SearchStatus.Searching
}
