/*
 * Drives the filters screen from the head filter that filtersRepository.observe emits. For each
 * emission, it rebuilds the rows only when the head is a new object, and it recounts how many of
 * the last started search's tickets pass that head. Row callbacks change filters in place:
 * toggling an airport or setting a departure range. The apply action saves the head's state for
 * later searches and then closes the screen. The previous-filters row restores a saved state into
 * the current head.
 */
package cyvatix.flights.search.filters.presentation

import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.data.PreviousFiltersStateRepositoryImpl
import cyvatix.flights.search.filters.domain.ApplyFiltersToResultsUseCase
import cyvatix.flights.search.filters.domain.filters.ticket.AirportFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.threeten.bp.LocalTime
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

/**
 * The filters screen over the search's head filter in [filtersRepository]: the user's changes go
 * into its filters at once, so the results list follows them; apply keeps them for the route's later searches
 * ([previousFiltersStateRepository], whose row applies them again there) and closes the screen.
 */
class FiltersPresenter @Inject constructor(
    private val filtersRepository: FiltersRepository,
    private val viewStateFactory: FiltersViewStateFactory,
    private val applyFiltersToResults: ApplyFiltersToResultsUseCase,
    private val getSearchResult: GetSearchResultUseCase,
    private val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
    private val router: FiltersRouter,
    private val previousFiltersStateRepository: PreviousFiltersStateRepositoryImpl,
) : BasePresenter<FiltersContract.View>(), FiltersContract.Presenter {

    override fun attachView(view: FiltersContract.View) {
        super.attachView(view)
        val headFilters = filtersRepository.observe()
        // The rows are compared by identity, so they are rebuilt only when a different head object
        // is emitted. A re-emission of the same object keeps the current rows, whose checkboxes
        // follow their filters through their own subscriptions.
        disposables.add(
            headFilters
                .distinctUntilChanged { previous, next -> previous === next }
                .map(viewStateFactory::build)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setItems, Timber::e)
        )
        // The count is recomputed on every emission, including the same object, and the tickets
        // are read anew each time. Because flatMapSingle merges the Singles, counts from earlier
        // emissions may still arrive. Any error is logged and ends that stream.
        disposables.add(
            headFilters
                .flatMapSingle { head -> applyFiltersToResults(head, getSearchResult(lastStartedSearchSignRepository.get()).tickets) }
                .map { result -> result.items.size }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setTicketsCount, Timber::e)
        )
    }

    override fun applyFiltersClicked() {
        // The head's state is saved before the screen closes, so the route's later searches can
        // reapply it.
        previousFiltersStateRepository.save(filtersRepository.get())
        router.close()
    }

    override fun applyPrevFiltersClicked() {
        // The saved state is written into the current head object in place, not into a new head.
        previousFiltersStateRepository.restore(filtersRepository.get())
    }

    override fun segmentClicked(index: Int) {
        router.openSegmentFilters(index)
    }

    override fun airportClicked(filter: AirportFilter) {
        // The filter's state changes directly; the checkbox row observing this filter updates
        // itself.
        filter.toggle()
    }

    override fun onDepartureTimeSelected(item: FiltersListItem.DepartureTimeFilterItem, range: ClosedRange<LocalTime>) {
        // This replaces the leg's departure-time range on the filter the row was built from.
        item.filter.params = range
    }
}
