/*
 * Builds the adapter for one segment's filter screen by registering a fixed set of item delegates,
 * one per kind of filter row, and passes each new item list to them. Only the departure-time and
 * airports delegates receive the callback, which is why Callback joins both of their listener
 * interfaces into one type. Every setItems call redraws the whole list, with no per-item diff.
 */
package cyvatix.flights.search.filters.presentation.segment.details

import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.airports.AirportsFilterDelegate
import cyvatix.flights.search.filters.presentation.arrivaltime.ArrivalTimeFilterDelegate
import cyvatix.flights.search.filters.presentation.common.CheckedFilterDelegate
import cyvatix.flights.search.filters.presentation.common.FiltersSectionDividerDelegate
import cyvatix.flights.search.filters.presentation.common.FiltersSectionHeaderDelegate
import cyvatix.flights.search.filters.presentation.departuretime.DepartureTimeFilterDelegate
import cyvatix.flights.search.filters.presentation.departuretime.DepartureTimeFilterView
import cyvatix.flights.search.filters.presentation.duration.DurationFilterDelegate
import cyvatix.flights.search.filters.presentation.overnight.OvernightFilterDelegate
import cyvatix.flights.search.filters.presentation.popular.PopularFiltersDelegate
import cyvatix.flights.search.filters.presentation.sameairports.SameAirportsFiltersDelegate
import cyvatix.flights.search.filters.presentation.stopoverdelay.StopOversDelayFilterDelegate
import cyvatix.flights.search.filters.presentation.stopoversize.StopOversCountFilterDelegate

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class SegmentFiltersAdapter(
    callback: SegmentFiltersAdapter.Callback
): ListDelegationAdapter<List<FiltersListItem>>() {
    init {
        // Each item is drawn by the delegate whose isForViewType accepts it. The delegates manager
        // fails on any item that no registered delegate accepts.
        delegatesManager
            .addDelegate(PopularFiltersDelegate())
            .addDelegate(FiltersSectionHeaderDelegate())
            .addDelegate(FiltersSectionDividerDelegate())
            .addDelegate(StopOversCountFilterDelegate())
            .addDelegate(StopOversDelayFilterDelegate())
            .addDelegate(OvernightFilterDelegate())
            .addDelegate(DepartureTimeFilterDelegate(callback))
            .addDelegate(ArrivalTimeFilterDelegate())
            .addDelegate(DurationFilterDelegate())
            .addDelegate(CheckedFilterDelegate())
            .addDelegate(SameAirportsFiltersDelegate())
            .addDelegate(AirportsFilterDelegate(callback))
    }

    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)

        // super.setItems only stores the list, so without this call the RecyclerView keeps showing
        // the previous items.
        notifyDataSetChanged()
    }

    /**
     * The single object passed in, which is the fragment's presenter, must implement both
     * listeners.
     */
    interface Callback: AirportsFilterDelegate.Callback, DepartureTimeFilterView.Listener
}
