/*
 * Defines the MVP roles of the segment filters screen. The presenter takes the chosen segment
 * index and the apply click, the interactor holds that index and streams filter groups, and the
 * view receives a full title-and-items state on each update.
 */
package cyvatix.flights.search.filters.presentation.segment.details

import cyvatix.common.filters.base.FilterGroup
import cyvatix.flights.search.filters.presentation.FiltersListItem

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

import io.reactivex.Observable

interface SegmentFiltersContract {
    interface View : MvpView {
        fun setData(viewState: ViewState)
    }

    data class ViewState(
        val title: String,
        val items: List<FiltersListItem>
    )

    interface Presenter : MvpPresenter<View> {
        fun segmentIndexSelected(index: Int)
        fun applyFiltersClicked()
    }

    interface Interactor {
        var segmentIndex: Int

        fun observeFilters(): Observable<FilterGroup<*, *>>
    }
}
