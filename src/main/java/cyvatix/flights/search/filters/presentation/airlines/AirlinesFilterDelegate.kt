/*
 * Lists the airlines of the tickets as one section of checkable rows. Each row is labelled with
 * the carrier's default name or, when that is null, its iata. A tap toggles the filter through the
 * base class's default. The item's group must be a CarriersFilterGroup, or the cast throws.
 */
package cyvatix.flights.search.filters.presentation.airlines

import android.view.View
import cyvatix.flights.search.filters.domain.filters.ticket.CarriersFilterGroup
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem.AirlineFiltersGroupItem
import cyvatix.flights.search.filters.presentation.common.CheckableGroupDelegate

/** The airlines of the tickets, each checkable by its name (or code). */
class AirlinesFilterDelegate : CheckableGroupDelegate<AirlineFiltersGroupItem>(AirlineFiltersGroupItem::class.java) {

    override fun sectionsOf(view: View, item: AirlineFiltersGroupItem): List<Section> =
        listOf(
            Section(
                view.resources.getString(R.string.filters_title_section_airlines),
                (item.filterGroup as CarriersFilterGroup).childFilters.map { it to (it.carrier.name?.default ?: it.iata) },
            )
        )
}
