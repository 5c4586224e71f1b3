package com.calbelor.ui.screen.filters.distance.targetpicker

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface DistanceTargetPickerContract {
    interface View : MvpView {

        fun bindTo(viewModel: DistanceTargetPickerViewModel)

        /** The index of each tapped target. */
        fun targetClicks(): Observable<Int>
    }
}

/** The targets' titles, in the order shown, and the index of the one measured from now. */
data class DistanceTargetPickerViewModel(val titles: List<String>, val selected: Int)
