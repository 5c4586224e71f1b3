package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.core.filters.filter.UserLanguageFilter.Params.State
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface UserLanguageFilterContract {
    interface View : MvpView {

        fun bindTo(options: List<UserLanguageOption>)

        fun optionClicks(): Observable<State>
    }
}

/** One choice of the row: all hotels, or those with mostly (or few) reviews in the user's language. */
data class UserLanguageOption(val state: State, val title: String, val isChecked: Boolean)
