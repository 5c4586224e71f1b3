/*
 * Shows the departure-time filter row in the filters list as an adapter delegate, building a
 * DepartureTimeFilterView in code rather than inflating a layout. On each bind, the ViewHolder
 * passes the item's data and the delegate's listener to that view. When a holder is recycled, the
 * delegate calls the view's dispose(), so cleanup is left to the view.
 */
package cyvatix.flights.search.filters.presentation.departuretime

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DepartureTimeFilterDelegate(
    val listener: DepartureTimeFilterView.Listener
) : AbsListItemAdapterDelegate<FiltersListItem.DepartureTimeFilterItem, FiltersListItem, DepartureTimeFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.DepartureTimeFilterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(DepartureTimeFilterView(parent.context).apply {
            // Sets full width and wrapped height, since a view created in code has no layout
            // params from inflation.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(item: FiltersListItem.DepartureTimeFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        (holder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateViewHolder always passes a DepartureTimeFilterView.
         */
        val filterView = itemView as DepartureTimeFilterView

        fun bind(item: FiltersListItem.DepartureTimeFilterItem) {
            filterView.setData(item)
            // Every bind gets the same listener instance that the delegate was built with.
            filterView.setListener(listener)
        }

        fun dispose() {
            filterView.dispose()
        }
    }
}
