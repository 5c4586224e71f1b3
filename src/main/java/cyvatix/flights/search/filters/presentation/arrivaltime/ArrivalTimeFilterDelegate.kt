/*
 * Shows an ArrivalTimeFilterItem as a TimeRangeFilterView titled with the arrival-time string. The
 * view is built in code rather than inflated. Binding hands the item's filter to the view. A range
 * picked on the bar is written straight into that filter's params, with no presenter involved.
 * When a row is recycled, its view is disposed.
 */
package cyvatix.flights.search.filters.presentation.arrivaltime

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.common.TimeRangeFilterView
import org.threeten.bp.LocalTime

/** The arrival-time row of a leg: the range set on its bar becomes the filter's params. */
class ArrivalTimeFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.ArrivalTimeFilterItem, FiltersListItem, ArrivalTimeFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ArrivalTimeFilterView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) })

    /**
     * This delegate claims only arrival-time rows; departure-time rows have their own delegate.
     */
    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.ArrivalTimeFilterItem

    override fun onBindViewHolder(item: FiltersListItem.ArrivalTimeFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        (viewHolder.itemView as ArrivalTimeFilterView).setData(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        ((holder as? ViewHolder)?.itemView as? ArrivalTimeFilterView)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ArrivalTimeFilterView(context: Context, attrs: AttributeSet? = null) : TimeRangeFilterView(context, attrs) {

        init {
            // The title is set once, when the view is constructed, because it is the same for
            // every arrival-time row.
            setTitle(resources.getString(R.string.filters_title_arrival_time))
        }

        fun setData(item: FiltersListItem.ArrivalTimeFilterItem) = bindFilter(item.filter)

        override fun onRangeSelected(range: ClosedRange<LocalTime>) {
            // While no filter is bound (filter is null), a picked range is ignored.
            filter?.params = range
        }
    }
}
