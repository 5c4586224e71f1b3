/*
 * Shows the price filter row by handing each PriceFilterItem to a PriceFilterView that is built in
 * code rather than inflated. Binding passes the item to the view through setData. When
 * RecyclerView recycles the holder, the delegate calls the view's dispose, which releases it
 * before the view is reused for another item.
 */
package cyvatix.flights.search.filters.presentation.price

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.recyclerview.widget.RecyclerView

import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.PriceFilterItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PriceFilterDelegate :
    AbsListItemAdapterDelegate<PriceFilterItem, FiltersListItem, PriceFilterDelegate.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: PriceFilterItem) {
            (itemView as PriceFilterView).setData(item)
        }

        fun dispose() {
            (itemView as PriceFilterView).dispose()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(PriceFilterView(parent.context).apply {
            // The view is created without a parent, so its layout params are set here to fill the
            // list width and wrap its content height.
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        })

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is PriceFilterItem

    override fun onBindViewHolder(item: PriceFilterItem, viewHolder: ViewHolder, payloads: List<Any>) =
        viewHolder.bind(item)

    /**
     * onViewRecycled receives the base RecyclerView.ViewHolder, so the safe cast skips holders of
     * other types.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }
}
