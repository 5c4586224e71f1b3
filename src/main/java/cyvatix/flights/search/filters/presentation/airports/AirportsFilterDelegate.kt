/*
 * Shows the airports of an AirportsFilterGroup in three sections: departures, arrivals and
 * stop-overs, each row labelled by its iata. Unlike the other group delegates, a tap is not
 * toggled here but handed to the callback, which is the screen's presenter.
 */
package cyvatix.flights.search.filters.presentation.airports

import android.view.View
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.flights.search.filters.domain.filters.ticket.AirportFilter
import cyvatix.flights.search.filters.domain.filters.ticket.AirportsFilterGroup
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem.AirportFiltersGroupItem
import cyvatix.flights.search.filters.presentation.common.CheckableGroupDelegate

/** The airports of departure, arrival and stops, each checkable; a tap goes to the [Callback] (the screen's presenter). */
class AirportsFilterDelegate(
    private val callback: Callback,
) : CheckableGroupDelegate<AirportFiltersGroupItem>(AirportFiltersGroupItem::class.java) {

    override fun sectionsOf(view: View, item: AirportFiltersGroupItem): List<Section> {
        // The item's group must be an AirportsFilterGroup, or this cast throws ClassCastException.
        val group = item.filterGroup as AirportsFilterGroup
        val res = view.resources
        // The order fixes the on-screen order. The base class drops a section with no filters, so
        // a search without stop-overs shows only the first two sections.
        return listOf(
            Section(res.getString(R.string.filters_title_section_departure_airports), group.departures.map { it to it.iata }),
            Section(res.getString(R.string.filters_title_section_arrival_airports), group.arrivals.map { it to it.iata }),
            Section(res.getString(R.string.filters_title_section_airports), group.stopovers.map { it to it.iata }),
        )
    }

    override fun onFilterClicked(filter: FilterWithoutParams<*>) {
        // The cast assumes that every row's filter came from the group's departures, arrivals or
        // stopovers lists.
        callback.airportClicked(filter as AirportFilter)
    }

    /**
     * Implemented by FiltersContract.Presenter, which toggles the tapped filter.
     */
    interface Callback {
        /** The user tapped the airport's row. */
        fun airportClicked(filter: AirportFilter)
    }
}
