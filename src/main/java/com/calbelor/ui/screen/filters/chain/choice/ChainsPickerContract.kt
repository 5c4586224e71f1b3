/*
 * The chains picker's view. ChainsPickerPresenter binds names once on attach and checked states on
 * each change, and taps come back as list indexes.
 */
package com.calbelor.ui.screen.filters.chain.choice

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface ChainsPickerContract {
    interface View : MvpView {

        fun bindNames(names: List<String>)

        fun bindChecked(checked: BooleanArray)

        /** The index of each tapped chain. */
        fun toggles(): Observable<Int>
    }
}
