package com.calbelor.ui.screen.filters.stars

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface StarRatingFilterContract {
    interface View : MvpView {

        fun bindTo(viewModel: StarRatingFilterViewModel)

        /** The number of stars of each tapped button. */
        fun starClicks(): Observable<Int>
    }
}

/** The checked star counts; the buttons work once the search has finished. */
data class StarRatingFilterViewModel(val isInitialized: Boolean, val checkedStars: Set<Int>)
