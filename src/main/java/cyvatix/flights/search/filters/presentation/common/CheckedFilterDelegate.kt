/*
 * Renders a checked-filter item as a row with a title, an icon and a check box, and keeps the box
 * in step with the filter's observed state. The delegate inflates the row and hands each
 * CheckedFilterItem to its holder. When RecyclerView recycles the row, the delegate disposes the
 * holder's subscription. The holder keeps the bound item so that a row click toggles that item's
 * filter. Each bind drops the previous subscription first, so a reused row never listens to two
 * filters at once.
 */
package cyvatix.flights.search.filters.presentation.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class CheckedFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.CheckedFilterItem, FiltersListItem, CheckedFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_filters_checked, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(
        item: FiltersListItem,
        items: List<FiltersListItem>,
        position: Int
    ): Boolean {
        return item is FiltersListItem.CheckedFilterItem
    }

    override fun onBindViewHolder(
        item: FiltersListItem.CheckedFilterItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Recycling releases the subscription and clears the stored item. A detached row then neither
     * updates its check box nor toggles a filter on click. The safe cast skips holders of any
     * other type.
     */
    override fun onViewRecycled(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    internal class ViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkBox)

        /**
         * Starts as an empty Disposable, so dispose() can be called before the first bind without
         * a null check.
         */
        private var disposable: Disposable = Disposables.empty()
        private var item: FiltersListItem.CheckedFilterItem? = null

        init {
            // The listener is set once per holder and reads item when the click happens. It
            // therefore acts on whichever item is bound now, and does nothing after dispose() has
            // set item to null.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    item?.filter?.toggle()
                }
            })
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }

        fun bind(item: FiltersListItem.CheckedFilterItem) {
            dispose()
            this.item = item

            tvTitle.text = itemView.resources.getString(item.titleRes)
            ivIcon.setImageResource(item.iconRes)

            // The check box changes only when observe() emits, not on click. Upstream work runs on
            // the computation scheduler and the view is written on the main thread. An error is
            // logged through Timber and ends the subscription.
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    checkBox.isChecked = it.isEnabled
                }, Timber::e)
        }
    }
}
