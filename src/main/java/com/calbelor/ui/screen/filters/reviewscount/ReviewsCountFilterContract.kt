/*
 * Defines what the reviews-count filter view offers its presenter. It can render a
 * ReviewsCountFilterViewModel, and it exposes three event streams: two for slider ranges and one
 * for label clicks.
 */
package com.calbelor.ui.screen.filters.reviewscount

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable
import kotlin.Unit
import kotlin.ranges.ClosedFloatingPointRange

interface ReviewsCountFilterContract {
    interface View :
        MvpView,
        ItemView<FiltersItemModel.ReviewsCountFilter> {

        fun bindTo(viewModel: ReviewsCountFilterViewModel)

        fun sliderRangeChanges(): Observable<ClosedFloatingPointRange<Double>>
        /**
         * Fed from the seek bar's tracking callback, while sliderRangeChanges is fed from its
         * values-changed callback.
         */
        fun sliderRangeChangesTracking(): Observable<ClosedFloatingPointRange<Double>>
        fun labelClicks(): Observable<Unit>
    }
}
