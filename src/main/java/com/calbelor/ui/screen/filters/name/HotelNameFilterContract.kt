package com.calbelor.ui.screen.filters.name

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface HotelNameFilterContract {
    interface View : MvpView {

        /** The name's text that the hotels hold; empty while the filter is off. */
        fun bindTo(query: String)

        fun clicks(): Observable<Unit>
    }
}
