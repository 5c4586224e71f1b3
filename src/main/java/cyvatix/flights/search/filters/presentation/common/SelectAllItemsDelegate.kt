/*
 * Shows the "select all" row of a filters list in a RecyclerView as an adapter delegate. The
 * delegate claims only SelectAllFiltersItem, inflates the checkbox row layout and hands binding to
 * its ViewHolder. On bind, the holder subscribes to the item's filter group and keeps the checkbox
 * checked only while every filter in the group is enabled. A row tap reports the inverse of the
 * current check state to the Callback, and the listener never sets the checkbox itself. Each bind
 * and each recycle disposes of the previous subscription.
 */
package cyvatix.flights.search.filters.presentation.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SelectAllItemsDelegate(
    val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.SelectAllFiltersItem, FiltersListItem, SelectAllItemsDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.SelectAllFiltersItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.view_filters_checked, parent, false))
    }

    override fun onBindViewHolder(item: FiltersListItem.SelectAllFiltersItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Disposing on recycle stops the stream from writing into a holder that may later be rebound
     * to another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        (holder as? ViewHolder)?.dispose()
    }

    interface Callback {
        fun selectAllItemsChecked(checked: Boolean)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val checkBox: AppCompatCheckBox = view.findViewById(R.id.checkBox)

        /**
         * Starts as an empty disposable so that dispose() can run before the first bind without a
         * null check.
         */
        var disposable: Disposable = Disposables.empty()

        init {
            // Sends the opposite of the current state: a checked box yields false and an unchecked
            // one yields true.
            itemView.setOnClickListener { callback.selectAllItemsChecked(!checkBox.isChecked) }
        }

        fun dispose() {
            disposable.dispose()
        }

        fun bind(item: FiltersListItem.SelectAllFiltersItem) {
            // Drops the previous item's subscription first; otherwise a reused holder would also
            // keep reacting to the old group.
            dispose()

            ivIcon.visibility = View.GONE
            // The icon is hidden, because this row shows only the label and the checkbox.
            tvTitle.text = itemView.resources.getText(R.string.filters_label_select_all)

            // The checkbox is checked when every filter of the group is selected
            disposable = item.filters.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ enabledFilters -> checkBox.isChecked = enabledFilters.size == item.filters.filters.size }, Timber::e)
        }
    }
}
