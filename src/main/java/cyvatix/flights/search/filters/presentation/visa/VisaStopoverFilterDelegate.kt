/*
 * Binds VisaStopoverFilterItem rows to the shared switch row; a tap toggles the item's own filter.
 */
package cyvatix.flights.search.filters.presentation.visa

import android.view.View
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem.VisaStopoverFilterItem
import cyvatix.flights.search.filters.presentation.common.SwitchFilterDelegate

/** The switch against stops that need a transit visa, naming those stops' countries. */
class VisaStopoverFilterDelegate : SwitchFilterDelegate<VisaStopoverFilterItem>(VisaStopoverFilterItem::class.java) {

    override fun filterOf(item: VisaStopoverFilterItem) = item.filter

    /**
     * Countries are appended with joinToString's default separator, as in " (France, Spain)"; an
     * empty list adds nothing, leaving the plain title.
     */
    override fun titleOf(view: View, item: VisaStopoverFilterItem): String =
        view.resources.getString(R.string.filters_title_without_visa_stops) +
            item.countries.takeIf { it.isNotEmpty() }?.joinToString(prefix = " (", postfix = ")").orEmpty()
}
