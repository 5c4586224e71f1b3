package cyvatix.flights.search.filters.presentation

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.flights.search.filters.presentation.airports.AirportsFilterDelegate
import cyvatix.flights.search.filters.presentation.departuretime.DepartureTimeFilterView
import cyvatix.flights.search.filters.presentation.prevfilters.ApplyPrevFiltersDelegate
import cyvatix.flights.search.filters.presentation.segment.SegmentFiltersDelegate

/** The flight results' filters screen: the rows of the search's filters and the button that applies them. */
interface FiltersContract {

    interface View : MvpView {
        /** The rows, anew whenever the search's head filter is made anew. */
        fun setItems(items: List<FiltersListItem>)

        /** How many of the search's tickets pass the filters as they are set now. */
        fun setTicketsCount(count: Int)
    }

    interface Presenter :
        MvpPresenter<View>,
        SegmentFiltersDelegate.Callback,
        AirportsFilterDelegate.Callback,
        DepartureTimeFilterView.Listener,
        ApplyPrevFiltersDelegate.Callback {

        fun applyFiltersClicked()
    }
}
