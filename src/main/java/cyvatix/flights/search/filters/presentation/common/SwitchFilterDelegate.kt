/*
 * Shows a list item whose runtime class matches itemClass as a row with a title and a switch,
 * backed by a filter that is switched on or off as a whole. Each ViewHolder installs its click
 * listener once. Each bind first drops the holder's previous subscription, then points the holder
 * at the new filter and subscribes to that filter's observe stream, setting the switch from
 * isEnabled on the main thread. Recycling disposes the subscription and clears the filter, so a
 * tap on a recycled row toggles nothing. Subclasses supply only the filter and the title of an
 * item.
 */
package cyvatix.flights.search.filters.presentation.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

/**
 * A switch row over a filter switched on and off as a whole (view_filter_switch): a tap on the row
 * toggles the filter, the switch follows the filter's state.
 */
abstract class SwitchFilterDelegate<I : FiltersListItem>(private val itemClass: Class<I>) :
    AbsListItemAdapterDelegate<I, FiltersListItem, SwitchFilterDelegate.ViewHolder>() {

    /**
     * Called on every bind; the returned filter is the one a tap on the row toggles.
     */
    protected abstract fun filterOf(item: I): FilterWithoutParams<*>

    protected abstract fun titleOf(view: View, item: I): String

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_switch, parent, false))

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        itemClass.isInstance(item)

    override fun onBindViewHolder(item: I, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(filterOf(item), titleOf(viewHolder.itemView, item))
    }

    /**
     * Without this dispose, a holder waiting in the pool would keep its subscription and keep
     * setting its switch from a filter it no longer shows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Null from recycling until the next bind; the click listener reads it at tap time, so a
         * tap in between does nothing.
         */
        private var filter: FilterWithoutParams<*>? = null
        private var disposable: Disposable = Disposables.empty()

        init {
            // Set once per holder rather than on every bind; it toggles whatever filter the holder
            // holds when the tap happens.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    filter?.toggle()
                }
            })
        }

        fun bind(filter: FilterWithoutParams<*>, title: String) {
            // Ends the previous filter's stream before this holder is reused; otherwise that
            // stream would keep setting this switch as well.
            dispose()
            this.filter = filter
            itemView.findViewById<TextView>(R.id.tvTitle).text = title
            // The switch takes isChecked from each emission on the main thread; stream errors are
            // only logged through Timber.
            disposable = filter.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ itemView.findViewById<SwitchCompat>(R.id.filterSwitch).isChecked = it.isEnabled }, Timber::e)
        }

        fun dispose() {
            disposable.dispose()
            filter = null
        }
    }
}
