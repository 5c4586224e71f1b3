/*
 * Shows the filter rows as one RecyclerView list by passing each FiltersListItem to the registered
 * delegate whose isForViewType claims it. The delegates are registered once, in the constructor.
 * Four of them receive the presenter, which implements their callbacks through
 * FiltersContract.Presenter, so those rows can report taps and chosen ranges back to it. setItems
 * replaces the whole list and redraws every row, so each rebuilt set of rows from the presenter
 * appears at once.
 */
package cyvatix.flights.search.filters.presentation

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import cyvatix.flights.search.filters.presentation.agencies.AgenciesFilterDelegate
import cyvatix.flights.search.filters.presentation.aircrafts.AircraftsFilterDelegate
import cyvatix.flights.search.filters.presentation.airlines.AirlinesFilterDelegate
import cyvatix.flights.search.filters.presentation.airports.AirportsFilterDelegate
import cyvatix.flights.search.filters.presentation.arrivaltime.ArrivalTimeFilterDelegate
import cyvatix.flights.search.filters.presentation.common.CheckedFilterDelegate
import cyvatix.flights.search.filters.presentation.common.FiltersSectionDividerDelegate
import cyvatix.flights.search.filters.presentation.common.FiltersSectionHeaderDelegate
import cyvatix.flights.search.filters.presentation.departuretime.DepartureTimeFilterDelegate
import cyvatix.flights.search.filters.presentation.duration.DurationFilterDelegate
import cyvatix.flights.search.filters.presentation.overnight.OvernightFilterDelegate
import cyvatix.flights.search.filters.presentation.popular.PopularFiltersDelegate
import cyvatix.flights.search.filters.presentation.prevfilters.ApplyPrevFiltersDelegate
import cyvatix.flights.search.filters.presentation.price.PriceFilterDelegate
import cyvatix.flights.search.filters.presentation.sameairports.SameAirportsFiltersDelegate
import cyvatix.flights.search.filters.presentation.segment.SegmentFiltersDelegate
import cyvatix.flights.search.filters.presentation.sightseeing.SightseeingLayoverFilterDelegate
import cyvatix.flights.search.filters.presentation.sorting.SortingPickerDelegate
import cyvatix.flights.search.filters.presentation.stopoverdelay.StopOversDelayFilterDelegate
import cyvatix.flights.search.filters.presentation.stopoversize.StopOversCountFilterDelegate
import cyvatix.flights.search.filters.presentation.visa.VisaStopoverFilterDelegate

/** The rows of the main filters screen (a simple search's or an open-jaw search's head filter). */
class FiltersAdapter(presenter: FiltersContract.Presenter) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        // Each item kind shown in this list needs a delegate here, because the delegates manager
        // throws when no registered delegate claims an item. The ApplyPrevFilters, DepartureTime,
        // Airports and Segment delegates get the presenter as their callback, while the others act
        // on their filters directly.
        delegatesManager
            .addDelegate(ApplyPrevFiltersDelegate(presenter))
            .addDelegate(PopularFiltersDelegate())
            .addDelegate(FiltersSectionHeaderDelegate())
            .addDelegate(FiltersSectionDividerDelegate())
            .addDelegate(StopOversCountFilterDelegate())
            .addDelegate(StopOversDelayFilterDelegate())
            .addDelegate(VisaStopoverFilterDelegate())
            .addDelegate(OvernightFilterDelegate())
            .addDelegate(SameAirportsFiltersDelegate())
            .addDelegate(SightseeingLayoverFilterDelegate())
            .addDelegate(DepartureTimeFilterDelegate(presenter))
            .addDelegate(ArrivalTimeFilterDelegate())
            .addDelegate(PriceFilterDelegate())
            .addDelegate(DurationFilterDelegate())
            .addDelegate(CheckedFilterDelegate())
            .addDelegate(AirportsFilterDelegate(presenter))
            .addDelegate(AirlinesFilterDelegate())
            .addDelegate(AgenciesFilterDelegate())
            .addDelegate(AircraftsFilterDelegate())
            .addDelegate(SegmentFiltersDelegate(presenter))
            .addDelegate(SortingPickerDelegate())
    }

    /**
     * ListDelegationAdapter.setItems only stores the list, so without notifyDataSetChanged the
     * RecyclerView would keep drawing the old rows. A null list shows no rows.
     */
    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
