/*
 * Adapter delegate that shows StopOversDelayFilterItem rows using a DurationFilterView built in
 * code rather than inflated. The view gets full width and the stop-over title in place of its
 * default. Each bind hands the item's filter to setFilter, which swaps the subscription. Recycling
 * disposes that subscription, so a pooled row stops following its old filter.
 */
package cyvatix.flights.search.filters.presentation.stopoverdelay

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.duration.DurationFilterView

/** The stop-over length row: two thumbs set the shortest and the longest stop, in minutes on the bar. */
class StopOversDelayFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.StopOversDelayFilterItem, FiltersListItem, StopOversDelayFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(DurationFilterView(parent.context).apply {
            // Set explicitly because a view built in code gets no layout params from XML.
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // Replaces the travel-time title set in DurationFilterView's init.
            setTitle(resources.getString(R.string.filters_title_stopover_duration))
        })

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.StopOversDelayFilterItem

    /**
     * The cast holds because onCreateViewHolder always makes the itemView a DurationFilterView.
     */
    override fun onBindViewHolder(item: FiltersListItem.StopOversDelayFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        (viewHolder.itemView as DurationFilterView).setFilter(item.filter)
    }

    /**
     * Without the dispose, a pooled view would keep redrawing from the previous item's filter.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        ((holder as? ViewHolder)?.itemView as? DurationFilterView)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
