/*
 * Turns the user-language filter into three titled options, NEUTRAL, MORE and LESS in that order,
 * with the filter's current state checked. The options are rebuilt on each filter emission.
 * setState replaces the filter's params with the chosen state.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.UserLanguageFilter.Params.State
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/** The reviews-language filter's row: its three states, the filter's one checked. */
class UserLanguageFilterInteractor @Inject constructor(
    filters: Filters,
    private val stringProvider: StringProvider,
) {

    private val filter = filters.userLanguageFilter

    fun observeOptions(): Observable<List<UserLanguageOption>> =
        filter.observe().map {
            // No params counts as NEUTRAL.
            val checked = filter.params?.state ?: State.NEUTRAL
            // This order must match the view's STATES, because the view pairs options and taps
            // with its option views by position.
            listOf(
                State.NEUTRAL to R.string.hl_filter_user_language_any,
                State.MORE to R.string.hl_filter_user_language_more,
                State.LESS to R.string.hl_filter_user_language_less,
            ).map { (state, title) -> UserLanguageOption(state, stringProvider.getString(title), state == checked) }
        }

    fun setState(state: State) {
        filter.params = UserLanguageFilter.Params(state)
    }
}
