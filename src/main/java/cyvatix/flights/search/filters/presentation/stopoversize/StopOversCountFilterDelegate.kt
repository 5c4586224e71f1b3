/*
 * Connects the stop-over count filter row to a RecyclerView adapter built from adapter delegates.
 * Each holder gets its own StopOversCountFilterView and a presenter built for that view; binding
 * passes the item to the presenter, and recycling disposes the presenter's filter subscription.
 */
package cyvatix.flights.search.filters.presentation.stopoversize

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class StopOversCountFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.StopOversCountFilterItem, FiltersListItem, StopOversCountFilterDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: List<FiltersListItem>,
        position: Int
    ): Boolean {
        return item is FiltersListItem.StopOversCountFilterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = StopOversCountFilterView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The presenter lives as long as the holder, and it makes itself the view's seek bar
        // listener when it is built.
        return ViewHolder(view, StopOversCountFilterPresenter(view))
    }

    override fun onBindViewHolder(
        item: FiltersListItem.StopOversCountFilterItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so every bind subscribes to the item's filter again and redraws
        // the whole view.
        viewHolder.bind(item)
    }

    /**
     * Disposing on recycle stops a recycled view from redrawing for an item it no longer shows;
     * the next bind subscribes again.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View, val presenter: StopOversCountFilterPresenter) : RecyclerView.ViewHolder(view) {

        fun bind(item: FiltersListItem.StopOversCountFilterItem) {
            presenter.setData(item)
        }

        fun dispose() {
            presenter.dispose()
        }
    }
}
