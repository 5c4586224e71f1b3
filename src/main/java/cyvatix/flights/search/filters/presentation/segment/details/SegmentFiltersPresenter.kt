/*
 * Presenter for one leg's filters screen. attachView subscribes to the interactor's filters. On
 * each emission it builds the leg's title from the current segmentIndex and the rows from the
 * filters, then delivers both to the view on the main thread. User actions write straight into the
 * filter objects: airports are toggled and departure-time ranges are set as params.
 * segmentIndexSelected changes which leg the interactor serves, and apply only closes the screen
 * through the router.
 */
package cyvatix.flights.search.filters.presentation.segment.details

import cyvatix.flights.search.filters.domain.filters.ticket.AirportFilter
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.FiltersRouter
import cyvatix.flights.search.filters.presentation.FiltersViewStateFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import org.threeten.bp.LocalTime
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

/**
 * One open-jaw leg's filters: the screen shows the leg's title and rows anew on each change of the
 * search's filters; the user's changes go into the leg's filters at once, apply goes back.
 */
class SegmentFiltersPresenter @Inject constructor(
    private val interactor: SegmentFiltersContract.Interactor,
    private val viewStateFactory: FiltersViewStateFactory,
    private val router: FiltersRouter,
) : BasePresenter<SegmentFiltersContract.View>(), SegmentFiltersContract.Presenter, SegmentFiltersAdapter.Callback {

    override fun attachView(view: SegmentFiltersContract.View) {
        super.attachView(view)
        // Kept in the base class's disposables. segmentIndex is read at each emission, so a new
        // index changes the title only when the filters emit again.
        disposables.add(
            interactor.observeFilters()
                .map { filters ->
                    SegmentFiltersContract.ViewState(viewStateFactory.buildTitleForSegment(interactor.segmentIndex), viewStateFactory.build(filters))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setData, Timber::e)
        )
    }

    override fun segmentIndexSelected(index: Int) {
        interactor.segmentIndex = index
    }

    override fun applyFiltersClicked() {
        // Nothing is committed here; each change already went into the filters when the user made
        // it.
        router.close()
    }

    override fun airportClicked(filter: AirportFilter) {
        filter.toggle()
    }

    override fun onDepartureTimeSelected(item: FiltersListItem.DepartureTimeFilterItem, range: ClosedRange<LocalTime>) {
        item.filter.params = range
    }
}
