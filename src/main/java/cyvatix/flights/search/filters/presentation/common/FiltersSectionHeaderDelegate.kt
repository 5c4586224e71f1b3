/*
 * Displays a FilterSectionHeader item's title in a row inflated from the section header layout.
 * isForViewType picks out header items, and onCreateViewHolder inflates without attaching to the
 * parent. onBindViewHolder passes the item on to the holder, which writes the title each time a
 * row is bound.
 */
package cyvatix.flights.search.filters.presentation.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class FiltersSectionHeaderDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.FilterSectionHeader, FiltersListItem, FiltersSectionHeaderDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: List<FiltersListItem>,
        position: Int
    ): Boolean {
        return item is FiltersListItem.FilterSectionHeader
    }

    override fun onBindViewHolder(
        item: FiltersListItem.FilterSectionHeader,
        vh: ViewHolder,
        payloads: List<Any>
    ) {
        vh.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_filter_section_header, parent, false)
        return ViewHolder(view)
    }

    internal class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The cast requires the inflated layout's root to be a TextView itself; no child is looked
         * up by id. Any other root type makes bind throw a ClassCastException.
         */
        fun bind(item: FiltersListItem.FilterSectionHeader) {
            (itemView as TextView).text = item.title
        }
    }
}
