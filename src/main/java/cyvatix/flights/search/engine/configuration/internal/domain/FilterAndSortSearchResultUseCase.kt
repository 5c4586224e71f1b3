/*
 * Keeps a filtered, sorted copy of a search's result up to date. Each result emitted for a sign is
 * run through the current head filter, then sorted, then stored through setFilteredSearchResult.
 * Filters are initialised on the first result and updated on each later one, before the filter
 * stream is read. Because switchMap drops the previous inner stream, a new result or a new head
 * filter each trigger reprocessing, and filter work for an older result is discarded.
 */
package cyvatix.flights.search.engine.configuration.internal.domain

import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.usecase.filtered.SetFilteredSearchResultUseCase
import cyvatix.flights.search.engine.usecase.model.CopySearchResultUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.domain.InitFiltersUseCase
import cyvatix.flights.search.filters.domain.UpdateFiltersUseCase
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.shared.searchparams.SearchType
import cyvatix.flights.search.sorttickets.SortTicketsUseCase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FilterAndSortSearchResultUseCase(
    private val observeSearchResult: ObserveSearchResultUseCase,
    private val sortTickets: SortTicketsUseCase,
    private val setFilteredSearchResult: SetFilteredSearchResultUseCase,
    private val getSearchParams: GetSearchParamsUseCase,
    private val copySearchResult: CopySearchResultUseCase,
    private val filtersRepository: FiltersRepository,
    private val updateFilters: UpdateFiltersUseCase,
    private val initFilters: InitFiltersUseCase
) {

    /**
     * The Completable carries no values and only reports completion or error. All the work happens
     * in the side effect that stores each processed result, and subscription runs on the
     * computation scheduler.
     */
    operator fun invoke(sign: SearchSign): Completable = observeSearchResult(sign)
        .doOnFirst(
            doOnFirst = { initFilters() },
            doAfterFirst = { updateFilters() }
        )
        .switchMap { searchResult ->
            filtersRepository.observeHeadFilter()
                .map { filter -> processSearchResult(sign, searchResult, filter) }
        }
        .subscribeOn(Schedulers.computation())
        .doOnNext { searchResult -> setFilteredSearchResult(sign, searchResult) }
        .ignoreElements()

    @Suppress("UNCHECKED_CAST")
    private fun processSearchResult(
        sign: SearchSign,
        result: SearchResult,
        filter: HeadFilter<*>
    ): SearchResult {
        val isComplex = getSearchParams(sign).searchType == SearchType.COMPLEX

        // The unchecked cast assumes the head filter works on Ticket items, and only the filter's
        // items output feeds sorting.
        val filtered = (filter as HeadFilter<Ticket>).apply(result.tickets).items
        val sorted = sortTickets(filtered, isComplex)

        return copySearchResult(result, sorted)
    }

    /**
     * Runs doOnFirst for the first item only and doAfterFirst for every later item, over one
     * subscription to the source, so no item is lost between the two.
     */
    private fun <T> Observable<T>.doOnFirst(
        doOnFirst: Consumer<T>,
        doAfterFirst: Consumer<T>
    ): Observable<T> = Observable.defer {
        // The flag is declared inside defer so each subscriber gets its own; with a shared flag, a
        // second subscription would skip initFilters.
        var isFirst = true
        doOnNext { item -> (if (isFirst) doOnFirst else doAfterFirst).accept(item); isFirst = false }
    }
}
