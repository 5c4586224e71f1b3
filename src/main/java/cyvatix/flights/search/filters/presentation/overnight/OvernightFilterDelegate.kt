/*
 * Adapter delegate for the overnight-allowed switch row: it inflates a switch layout, sets its
 * title once, and keeps the switch's checked state in step with the bound filter by subscribing to
 * the filter's stream. A click anywhere on the row toggles the filter. Each bind first drops the
 * previous subscription and item, and recycling does the same, so a reused row never reacts to an
 * old filter.
 */
package cyvatix.flights.search.filters.presentation.overnight

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.filters.base.Filter
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_filter_switch.*
import timber.log.Timber

class OvernightFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.OvernightFilterItem, FiltersListItem, OvernightFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_filter_switch, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.OvernightFilterItem
    }

    override fun onBindViewHolder(item: FiltersListItem.OvernightFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {
        override val containerView: View get() = itemView

        private var data: FiltersListItem.OvernightFilterItem? = null
        private var disposable: Disposable? = null

        /**
         * The listener is set once per holder and reads the current data field, so it acts on
         * whichever item is bound and does nothing after dispose clears it.
         */
        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    data?.filter?.toggle()
                }
            })

            tvTitle.text = itemView.resources.getString(R.string.filters_title_overnight_allowed)
        }

        fun dispose() {
            disposable?.dispose()
            data = null
        }

        fun bind(data: FiltersListItem.OvernightFilterItem) {
            // Drops the previous item's subscription first; without this, a reused holder would
            // keep writing the old filter's state into this switch.
            dispose()
            this.data = data

            setEnabled(data.filter.state == Filter.State.AVAILABLE)

            // The subscription runs on the computation scheduler, but results arrive on the main
            // thread because the switch may only be touched there; errors are logged rather than
            // thrown.
            disposable = data.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ filter ->
                    filterSwitch.isChecked = filter.isEnabled
                }, Timber::e)
        }

        fun setEnabled(enabled: Boolean) {
            itemView.isEnabled = enabled
            filterSwitch.isEnabled = enabled
        }
    }
}
