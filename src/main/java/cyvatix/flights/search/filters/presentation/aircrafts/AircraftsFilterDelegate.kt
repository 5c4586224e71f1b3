/*
 * Lists the aircraft models of the tickets' flights as one section of checkable rows. Each row is
 * labelled with the filter's title or, when that is null, its code's origin. A tap toggles the
 * filter through the base class. The item's group must be a VehicleModelsFilterGroup, or the cast
 * throws ClassCastException.
 */
package cyvatix.flights.search.filters.presentation.aircrafts

import android.view.View
import cyvatix.flights.search.filters.domain.filters.ticket.VehicleModelsFilterGroup
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem.AircraftFiltersGroupItem
import cyvatix.flights.search.filters.presentation.common.CheckableGroupDelegate

/** The aircraft models of the tickets' flights, each checkable by its name (or code). */
class AircraftsFilterDelegate : CheckableGroupDelegate<AircraftFiltersGroupItem>(AircraftFiltersGroupItem::class.java) {

    override fun sectionsOf(view: View, item: AircraftFiltersGroupItem): List<Section> =
        listOf(
            Section(
                view.resources.getString(R.string.filters_title_section_aircrafts),
                (item.filterGroup as VehicleModelsFilterGroup).childFilters.map { it to (it.title ?: it.code.origin) },
            )
        )
}
