/*
 * The filters screen's view: the Apply button's label and its click stream.
 */
package com.calbelor.ui.screen.filters

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface FiltersContract {
    interface View : MvpView {

        fun bindApplyText(text: String)

        fun applyClicks(): Observable<Unit>
    }
}
