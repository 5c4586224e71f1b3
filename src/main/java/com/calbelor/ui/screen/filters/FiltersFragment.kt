/*
 * Shows the hotels filters screen: it fills a container with one row per filter and wires the
 * Apply button to the presenter. Every row is built from the screen's Dagger component. The
 * component is set by create() or restored from a snapshot, and must be in place before the view
 * is created. takeSnapshot returns it, so a rebuilt fragment reuses the same graph.
 */
package com.calbelor.ui.screen.filters

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.agencies.AgenciesFilterView
import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterView
import com.calbelor.ui.screen.filters.chain.ChainsFilterView
import com.calbelor.ui.screen.filters.distance.DistanceFilterView
import com.calbelor.ui.screen.filters.districts.DistrictsFilterView
import com.calbelor.ui.screen.filters.name.HotelNameFilterView
import com.calbelor.ui.screen.filters.restore.RestoreFiltersView
import com.calbelor.ui.screen.filters.reviewscount.ReviewsCountFilterView
import com.calbelor.ui.screen.filters.sort.SortItemView
import com.calbelor.ui.screen.filters.stars.StarRatingFilterView
import com.calbelor.ui.screen.filters.userlanguage.UserLanguageFilterView
import com.calbelor.ui.utils.kotlin.singleClicks
import io.reactivex.Observable

/** The hotels filters screen: the restore row, a row per filter over the current search's filters, and Apply. */
class FiltersFragment : BaseMvpFragment<FiltersContract.View, FiltersPresenter, FiltersComponent>(), FiltersContract.View {

    /**
     * Set by create() or restoreStateFromSnapshot(); reading it before either has run throws.
     */
    private lateinit var component: FiltersComponent

    override val layoutId: Int get() = R.layout.hl_fragment_filters

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rows stack in the order added, from the restore row first to room amenities last.
        val rows = view.findViewById<LinearLayout>(R.id.filtersContainer)
        rows.addView(RestoreFiltersView.create(rows, component))
        rows.addView(SortItemView.create(rows, component))
        rows.addView(StarRatingFilterView.create(rows, component))
        rows.addView(ReviewsCountFilterView.create(rows, component))
        rows.addView(DistanceFilterView.create(rows, component))
        rows.addView(UserLanguageFilterView.create(rows, component))
        rows.addView(DistrictsFilterView.create(rows, component))
        rows.addView(AgenciesFilterView.create(rows, component))
        rows.addView(ChainsFilterView.create(rows, component))
        rows.addView(HotelNameFilterView.create(rows, component))
        rows.addView(RoomAmenitiesFilterView.create(rows, component))
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Reads the component, so create() or a snapshot must have set it first.
     */
    override fun createPresenter(): FiltersPresenter = component.presenter()

    /**
     * requireView() throws when there is no view, so both button methods work only while the view
     * exists.
     */
    override fun bindApplyText(text: String) {
        requireView().findViewById<Button>(R.id.applyButton).text = text
    }

    override fun applyClicks(): Observable<Unit> = requireView().findViewById<Button>(R.id.applyButton).singleClicks()

    /**
     * Handing out the component itself lets a rebuilt fragment reuse the same graph and its
     * filters.
     */
    override fun takeSnapshot(): FiltersComponent = component

    override fun restoreStateFromSnapshot(snapshot: FiltersComponent) {
        component = snapshot
    }

    companion object {
        /**
         * Each call builds a fresh component, which the fragment keeps until a snapshot replaces
         * it.
         */
        fun create(dependencies: FiltersDependencies): FiltersFragment =
            FiltersFragment().apply { component = DaggerFiltersComponent.factory().create(dependencies) }
    }
}
