/*
 * Shows a group of checkable filters as one list row made of section titles and checkbox rows. A
 * subclass supplies the sections through sectionsOf and, optionally, the tap action through
 * onFilterClicked. Each bind rebuilds the row's child views and subscribes to every shown filter,
 * so the checkboxes follow the filters' states. The subscription is disposed on the next bind and
 * on recycling.
 */
package cyvatix.flights.search.filters.presentation.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

/**
 * A group of checkable filters (airports, airlines, agencies, aircraft): a title per section and a
 * checkbox row (view_filters_checked) per filter. A tap on a row goes to [onFilterClicked]; the
 * checkboxes follow the filters' states.
 */
abstract class CheckableGroupDelegate<I : FiltersListItem>(private val itemClass: Class<I>) :
    AbsListItemAdapterDelegate<I, FiltersListItem, CheckableGroupDelegate<I>.ViewHolder>() {

    /** A section's title and its filters, each with its row's label. */
    class Section(val title: String, val filters: List<Pair<FilterWithoutParams<*>, String>>)

    /**
     * Subclasses return the sections in display order, pairing each filter with its row's label.
     * Sections with no filters are allowed, because the bind step skips them.
     */
    protected abstract fun sectionsOf(view: View, item: I): List<Section>

    /**
     * By default, a tap toggles the filter in place. AirportsFilterDelegate overrides this to go
     * through its callback instead.
     */
    protected open fun onFilterClicked(filter: FilterWithoutParams<*>) {
        filter.toggle()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    /**
     * The class passed in decides which item type this delegate claims, so one implementation
     * serves each group item kind.
     */
    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        itemClass.isInstance(item)

    override fun onBindViewHolder(item: I, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // Empty sections are dropped, so a section title is never drawn without rows under it.
        viewHolder.bind(sectionsOf(viewHolder.itemView, item).filter { it.filters.isNotEmpty() })
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? CheckableGroupDelegate<*>.ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {

        private val container = view
        /**
         * The field starts as an empty disposable, so the first bind's dispose call does nothing.
         */
        private var disposable: Disposable = Disposables.empty()

        fun bind(sections: List<Section>) {
            // The previous subscription is cancelled first; otherwise the old filters would keep
            // setting checkboxes that are about to be removed.
            dispose()
            container.removeAllViews()
            val inflater = LayoutInflater.from(container.context)
            val checkBoxes = mutableListOf<Pair<FilterWithoutParams<*>, AppCompatCheckBox>>()
            sections.forEach { section ->
                (inflater.inflate(R.layout.view_filter_section_header, container, false) as TextView).also {
                    it.text = section.title
                    container.addView(it)
                }
                section.filters.forEach { (filter, label) ->
                    val row = inflater.inflate(R.layout.view_filters_checked, container, false)
                    row.findViewById<TextView>(R.id.tvTitle).text = label
                    // Rows in these groups have labels only, so the layout's icon is hidden.
                    row.findViewById<ImageView>(R.id.ivIcon).visibility = View.GONE
                    row.setOnClickListener(object : MonkeySafeClickListener() {
                        override fun onSafeClick(v: View) {
                            onFilterClicked(filter)
                        }
                    })
                    // The filter is paired with its row's checkbox so that the subscription below
                    // can find which checkbox to update.
                    checkBoxes += filter to row.findViewById(R.id.checkBox)
                    container.addView(row)
                }
            }
            // The streams are merged, so an emission from any filter updates only the checkboxes
            // paired with that same object (matched by identity), setting each to its isEnabled. A
            // checkbox reflects a filter only through what that filter's observe emits. Updates
            // are switched to the main thread because the checkboxes are views.
            disposable = Observable.merge(checkBoxes.map { (filter, _) -> filter.observe() })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ changed ->
                    checkBoxes.filter { it.first === changed }.forEach { it.second.isChecked = changed.isEnabled }
                }, Timber::e)
        }

        fun dispose() {
            disposable.dispose()
        }
    }
}
