package cyvatix.flights.search.filters.presentation.departuretime

import android.content.Context
import android.util.AttributeSet
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.common.TimeRangeFilterView
import org.threeten.bp.LocalTime

/** The departure-time row of one leg; the range the user sets goes to the [Listener] (the screen's presenter). */
class DepartureTimeFilterView(context: Context, attrs: AttributeSet? = null) : TimeRangeFilterView(context, attrs) {

    private var item: FiltersListItem.DepartureTimeFilterItem? = null
    private var listener: Listener? = null

    init {
        setTitle(resources.getString(R.string.filters_title_departure_time))
    }

    fun setData(item: FiltersListItem.DepartureTimeFilterItem) {
        this.item = item
        bindFilter(item.filter)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onRangeSelected(range: ClosedRange<LocalTime>) {
        val item = item ?: return
        listener?.onDepartureTimeSelected(item, range)
    }

    interface Listener {
        /** The user set the departure times of the item's leg to [range]. */
        fun onDepartureTimeSelected(item: FiltersListItem.DepartureTimeFilterItem, range: ClosedRange<LocalTime>)
    }
}
