/*
 * Adapter delegate for SortingPickerItem rows in the filters list, each shown as an inflated
 * li_sorting_picker layout. Each bind puts a fixed label_sort caption into tvTitle and the item's
 * title into tvText. The holder keeps no state and this delegate sets no click handling, so the
 * row only displays.
 */
package cyvatix.flights.search.filters.presentation.sorting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.SortingPickerItem

/** The sorting row (li_sorting_picker): names the sorting the results are in. */
class SortingPickerDelegate : AbsListItemAdapterDelegate<SortingPickerItem, FiltersListItem, SortingPickerDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_sorting_picker, parent, false))

    /**
     * A plain type check, so this delegate takes every SortingPickerItem in the list.
     */
    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is SortingPickerItem

    override fun onBindViewHolder(item: SortingPickerItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // Both views are looked up on every bind rather than cached in the holder.
        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle).text =
            viewHolder.itemView.resources.getString(R.string.label_sort)
        viewHolder.itemView.findViewById<TextView>(R.id.tvText).text = item.title
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
