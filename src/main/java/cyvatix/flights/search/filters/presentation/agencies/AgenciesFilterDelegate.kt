/*
 * Lists the agencies of the tickets as one section of checkable rows. Each row is labelled with
 * the gate's default name or, when that is null, its id's origin. A tap uses the base class's
 * toggle. The item's group must be a GatesFilterGroup; any other group makes the cast throw
 * ClassCastException.
 */
package cyvatix.flights.search.filters.presentation.agencies

import android.view.View
import cyvatix.flights.search.filters.domain.filters.proposal.GatesFilterGroup
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem.AgencyFiltersGroupItem
import cyvatix.flights.search.filters.presentation.common.CheckableGroupDelegate

/** The agencies selling the tickets, each checkable by its name. */
class AgenciesFilterDelegate : CheckableGroupDelegate<AgencyFiltersGroupItem>(AgencyFiltersGroupItem::class.java) {

    override fun sectionsOf(view: View, item: AgencyFiltersGroupItem): List<Section> =
        listOf(
            Section(
                view.resources.getString(R.string.filters_title_section_agencies),
                (item.filterGroup as GatesFilterGroup).childFilters.map { it to (it.gate.name?.default ?: it.gate.id.origin) },
            )
        )
}
