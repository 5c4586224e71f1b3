/*
 * Adapter delegate for the popular-filters block, which holds three checkboxes: minimum
 * stop-overs, only with baggage, and Uzcard payment. Binding an item hides each box whose filter
 * is null or not AVAILABLE. Otherwise it shows the box, subscribes the box's checked state to the
 * filter's stream and wires a click that changes the filter. All subscriptions of one bind go into
 * a single CompositeDisposable, which dispose clears on recycle and bind replaces, so a reused
 * holder drops every stream of the previous item.
 */
package cyvatix.flights.search.filters.presentation.popular

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_popular_filters.*
import timber.log.Timber

class PopularFiltersDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.PopularFiltersItem, FiltersListItem, PopularFiltersDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_popular_filters, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.PopularFiltersItem
    }

    override fun onBindViewHolder(item: FiltersListItem.PopularFiltersItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View? get() = itemView

        /**
         * Holds every subscription from the current bind; it is a var because a disposed
         * CompositeDisposable cannot be reused.
         */
        private var disposables = CompositeDisposable()

        fun dispose() {
            disposables.dispose()
        }

        fun bind(item: FiltersListItem.PopularFiltersItem) {
            dispose()
            // A fresh container is needed because RxJava disposes anything added to an already
            // disposed CompositeDisposable at once, so the new subscriptions would never deliver.
            disposables = CompositeDisposable()

            bindStopOversFilter(item.stopOversFilter)
            bindBaggageFilter(item.baggageFilter)
            bindUzcardPaymentFilter(item.uzcardPaymentFilter)
        }

        fun bindStopOversFilter(params: FilterWithParams<*, StopOversCountFilterParams>?) {
            // A null filter gives a null state, which also fails this check, so the box is hidden;
            // in the else branch params is therefore non-null.
            if (params?.state != Filter.State.AVAILABLE) {
                cbMinimumStopovers.isVisible = false
            } else {
                cbMinimumStopovers.isVisible = true
                params.observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ filter ->
                        // Checked while only the minimal number of stop-overs is allowed
                        cbMinimumStopovers.isChecked = filter.initialParams?.start == filter.params?.endInclusive
                    }, Timber::e).addTo(disposables)
                // Labels the box by the lowest stop-over count in the initial range. A start of 2
                // uses the plural label with 2, while a start of 0, or no initial params, falls
                // back to the only-direct string.
                cbMinimumStopovers.text =
                    params.initialParams?.start?.takeIf { it != 0 }?.let { start ->
                        cbMinimumStopovers.resources.getQuantityString(R.plurals.results_label_stop_overs_num, start, start)
                    } ?: cbMinimumStopovers.getString(R.string.filters_label_only_direct)
                cbMinimumStopovers.setOnClickListener {
                    // Uses the checked state as it stands when the listener runs. If checked, an
                    // initial range 1..3 narrows to 1..1, whose end then equals the start and
                    // keeps the box checked on the next emission. If unchecked, the initial range
                    // 1..3 is restored.
                    params.params = if (cbMinimumStopovers.isChecked) {
                        params.initialParams?.let { StopOversCountFilterParams(it.start, it.start) }
                    } else {
                        params.initialParams
                    }
                }
            }
        }

        fun bindBaggageFilter(params: FilterWithoutParams<*>?) {
            // Same hide-or-subscribe pattern as the stop-over box, but a click only toggles the
            // filter and the box follows the filter's isEnabled value.
            if (params?.state != Filter.State.AVAILABLE) {
                cbOnlyWithBaggage.isVisible = false
            } else {
                cbOnlyWithBaggage.isVisible = true
                params.observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ filter ->
                        cbOnlyWithBaggage.isChecked = filter.isEnabled
                    }, Timber::e).addTo(disposables)
                cbOnlyWithBaggage.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        params.toggle()
                    }
                })
            }
        }

        fun bindUzcardPaymentFilter(params: FilterWithoutParams<*>?) {
            if (params?.state != Filter.State.AVAILABLE) {
                cbUzcard.isVisible = false
            } else {
                cbUzcard.isVisible = true
                params.observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ filter ->
                        cbUzcard.isChecked = filter.isEnabled
                    }, Timber::e).addTo(disposables)
                cbUzcard.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        params.toggle()
                    }
                })
            }
        }
    }
}
