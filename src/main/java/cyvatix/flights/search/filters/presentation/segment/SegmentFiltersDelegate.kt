/*
 * Shows one segment of the filters list as a titled row and reports a tap on it, by segment index,
 * to the Callback passed in. The delegate claims SegmentFiltersItem entries, inflates the row
 * layout for each new holder and binds the title. The holder keeps the bound item so that its one
 * click listener can read the current index, and recycling clears that item.
 */
package cyvatix.flights.search.filters.presentation.segment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class SegmentFiltersDelegate(
    val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.SegmentFiltersItem, FiltersListItem, SegmentFiltersDelegate.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_segment_filters_item, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SegmentFiltersItem

    /**
     * Payloads are ignored, so even a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: FiltersListItem.SegmentFiltersItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) =
        viewHolder.bind(item)

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    /**
     * Inner, so the click listener can reach the delegate's callback.
     */
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)

        private var item: FiltersListItem.SegmentFiltersItem? = null

        init {
            // Set once per holder, not once per bind. It reads item at click time, so a rebound
            // row reports its new index and a cleared row reports nothing.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    item?.index?.let { callback.segmentClicked(index = it) }
                }
            })
        }

        fun bind(item: FiltersListItem.SegmentFiltersItem) {
            dispose()
            this.item = item

            tvTitle.text = item.title
        }

        fun dispose() {
            item = null
        }
    }

    interface Callback {
        fun segmentClicked(index: Int)
    }
}
