/*
 * Binds SightseeingLayoverFilterItem rows to the shared switch row: a tap toggles the item's own
 * filter, and every item shows the same title from a string resource.
 */
package cyvatix.flights.search.filters.presentation.sightseeing

import android.view.View
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem.SightseeingLayoverFilterItem
import cyvatix.flights.search.filters.presentation.common.SwitchFilterDelegate

/** The switch for tickets with a stop long enough to see the city. */
class SightseeingLayoverFilterDelegate : SwitchFilterDelegate<SightseeingLayoverFilterItem>(SightseeingLayoverFilterItem::class.java) {

    override fun filterOf(item: SightseeingLayoverFilterItem) = item.filter

    override fun titleOf(view: View, item: SightseeingLayoverFilterItem): String =
        view.resources.getString(R.string.sightseeing_filter_info_title)
}
