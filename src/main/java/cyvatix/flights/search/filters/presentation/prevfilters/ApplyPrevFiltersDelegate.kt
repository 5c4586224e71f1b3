/*
 * Renders the list row that offers to reapply earlier filters, as one adapter delegate among those
 * sharing the FiltersListItem list. isForViewType claims only ApplyPrevFiltersItem rows, and
 * onCreateViewHolder inflates the row layout. The ViewHolder wires the apply button to the
 * constructor's callback once, when it is created, so binding has nothing to update.
 */
package cyvatix.flights.search.filters.presentation.prevfilters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.ApplyPrevFiltersItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ApplyPrevFiltersDelegate(val callback: Callback) :
    AbsListItemAdapterDelegate<ApplyPrevFiltersItem, FiltersListItem, ApplyPrevFiltersDelegate.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The listener is set once per holder, not per bind, because the click carries no item
         * data and only calls the delegate's callback.
         */
        init {
            itemView
                .findViewById<TextView>(R.id.applyButton)
                .setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        callback.applyPrevFiltersClicked()
                    }
                })
        }
    }

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is ApplyPrevFiltersItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_use_prev_filters, parent, false)
        )

    /**
     * Left empty because the row shows fixed content, so a reused holder needs no rebinding.
     */
    override fun onBindViewHolder(item: ApplyPrevFiltersItem, vh: ViewHolder, payloads: List<Any>) {
    }

    interface Callback {

        fun applyPrevFiltersClicked()
    }
}
