/*
 * The sort row's view contract: it shows the current order's name and reports taps.
 */
package com.calbelor.ui.screen.filters.sort

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface SortItemContract {
    interface View : MvpView {

        /** The current order's name. */
        fun bindTo(sortTitle: String)

        fun clicks(): Observable<Unit>
    }
}
