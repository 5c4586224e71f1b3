package com.calbelor.ui.screen.filters.name.picker

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface HotelNamePickerContract {
    interface View : MvpView {

        fun bindQuery(query: String)

        fun bindNames(names: List<String>)

        /** The typed text now and after each change. */
        fun queryChanges(): Observable<String>

        fun nameClicks(): Observable<String>
    }
}
