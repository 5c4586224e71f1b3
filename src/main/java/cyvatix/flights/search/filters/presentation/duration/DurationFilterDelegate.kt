/*
 * Adapter delegate for the duration filter row: it builds a DurationFilterView in code, hands each
 * bound item to that view through the holder, and asks the view to dispose when the row is
 * recycled, so the view's setData and dispose calls pair up over each row's life.
 */
package cyvatix.flights.search.filters.presentation.duration

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DurationFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.DurationFilterItem, FiltersListItem, DurationFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layout = DurationFilterView(parent.context).apply {
            // Width fills the list and height wraps its content, since a view created in code
            // starts with no layout params.
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        return ViewHolder(layout)
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.DurationFilterItem
    }

    override fun onBindViewHolder(item: FiltersListItem.DurationFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The cast to DurationFilterView holds because onCreateViewHolder builds every holder of
         * this delegate around one.
         */
        fun bind(item: FiltersListItem.DurationFilterItem) {
            (itemView as DurationFilterView).setData(item)
        }

        fun dispose() {
            (itemView as DurationFilterView).dispose()
        }
    }
}
