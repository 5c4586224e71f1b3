package ru.cyvatix.screen.searchform.rootsearchform.presenter

import cyvatix.common.preferences.AppPreferences
import javax.inject.Inject
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter
import ru.cyvatix.search.SearchDashboard

/** The root search form: a search picked from the history page runs again, in the app's currency, and the searching screen opens. */
class SearchFormViewPresenter @Inject constructor(
    private val searchDashboard: SearchDashboard,
    private val appPreferences: AppPreferences,
    private val router: SearchFormRouter
) : SearchFormPagerAdapter.Callback {

    override fun onHistoryItemClicked(searchParams: SearchParams) {
        val params = SearchParams.Builder().copyFromExistedSearchParams(searchParams)
            .currency(appPreferences.currency.get())
            .build()
        searchDashboard.startSearch(params, SearchSource.History)?.let { router.showSearchingScreen(it.origin) }
    }
}
