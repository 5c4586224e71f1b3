package com.calbelor.ui.screen.filters.distance

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface DistanceFilterContract {
    interface View : MvpView {

        fun bindTo(viewModel: DistanceFilterViewModel)

        /** Shows [label] alone, as the thumb is dragged. */
        fun bindLabel(label: String)

        /** Slider positions in 0..1 while the thumb is dragged. */
        fun sliderChangesTracking(): Observable<Double>

        /** The slider's position in 0..1 when the thumb is released. */
        fun sliderChanges(): Observable<Double>

        /** The row's taps, which open the target picker. */
        fun targetClicks(): Observable<Unit>
    }
}

/**
 * What the distance is measured from, as the row's [title]; the farthest distance that passes, formatted as [label], and the
 * slider's position in 0..1 for it; the slider works once the search has finished. A search without a target has no distance row to set.
 */
data class DistanceFilterViewModel(val isInitialized: Boolean, val title: String, val label: String, val sliderPosition: Double)
