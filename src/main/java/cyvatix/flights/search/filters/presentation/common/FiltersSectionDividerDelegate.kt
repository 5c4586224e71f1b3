/*
 * Turns a FiltersSectionDivider item into an empty, full-width spacer whose height is the
 * filters_section_margin dimension. The view is built in code rather than inflated. Its holder is
 * an anonymous RecyclerView.ViewHolder, since nothing is ever bound to it.
 */
package cyvatix.flights.search.filters.presentation.common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FiltersSectionDividerDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.FiltersSectionDivider, FiltersListItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.FiltersSectionDivider
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val dividerView = View(parent.context).apply {
            // The height is read once, when the holder is created, and onBindViewHolder never
            // changes it. Every divider row therefore shares the same spacing.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parent.context.resources.getDimensionPixelSize(R.dimen.filters_section_margin)
            )
        }

        return object : RecyclerView.ViewHolder(dividerView) {}
    }

    override fun onBindViewHolder(
        item: FiltersListItem.FiltersSectionDivider,
        vh: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The divider is a plain spacer, nothing to bind
    }
}
