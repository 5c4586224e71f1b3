package com.calbelor.ui.screen.filters.restore

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface RestoreFiltersContract {
    interface View : MvpView {

        /** Shows the row while there are filters to restore. */
        fun bindVisibility(isVisible: Boolean)

        fun restoreClicks(): Observable<Unit>
    }
}
