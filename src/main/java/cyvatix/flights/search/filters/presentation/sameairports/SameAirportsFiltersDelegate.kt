/*
 * Shows the same-airports filter as a switch row that mirrors and toggles the filter held by the
 * item. Each bind subscribes to the filter's observe stream and sets the switch from isEnabled on
 * the main thread. A tap anywhere on the row calls toggle but never touches the switch, so the
 * switch changes only when the stream emits. The holder keeps the current item and subscription,
 * and onViewRecycled disposes both so a reused row stops following its old filter.
 */
package cyvatix.flights.search.filters.presentation.sameairports

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.FiltersListItem.SameAirportsFilterItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class SameAirportsFiltersDelegate :
    AbsListItemAdapterDelegate<SameAirportsFilterItem, FiltersListItem, SameAirportsFiltersDelegate.ViewHolder>() {

    class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        /**
         * This is null before the first bind and after dispose, so a tap at those times does
         * nothing through the safe calls.
         */
        private var item: SameAirportsFilterItem? = null
        /**
         * It starts as an empty disposable so dispose can run before any bind.
         */
        private var disposable: Disposable = Disposables.empty()

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    item?.filter?.toggle()
                }
            })
            // The title is the same for every row of this type, so it is set once at creation
            // instead of on each bind.
            containerView.findViewById<TextView>(R.id.tvTitle).text =
                itemView.resources.getString(R.string.filters_title_same_airports)
        }

        fun bind(item: SameAirportsFilterItem) {
            // Disposing first drops the previous item's subscription, so a rebound holder never
            // has two streams writing to one switch.
            dispose()
            this.item = item

            // An error from the stream is logged through Timber and ends the subscription, and the
            // switch keeps its last state.
            disposable = item.filter
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { params: FilterWithParams<*, Boolean> ->
                        containerView.findViewById<SwitchCompat>(R.id.filterSwitch).isChecked = params.isEnabled
                    },
                    Timber::e
                )
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_filter_switch, parent, false)
        )

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is SameAirportsFilterItem

    override fun onBindViewHolder(item: SameAirportsFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) =
        viewHolder.bind(item)

    /**
     * Recycling releases the subscription and clears the item, so later emissions from the old
     * filter no longer reach this row.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }
}
