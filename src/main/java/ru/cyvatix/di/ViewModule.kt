/*
 * Provides unscoped screen-level objects, so each injection within a screen's component builds new
 * ones; only the objects they are built over, such as AppRouter and SearchDashboard, come from the
 * graph.
 */
package ru.cyvatix.di

import android.content.SharedPreferences
import com.google.gson.Gson
import cyvatix.common.navigation.AppRouter
import dagger.Module
import dagger.Provides
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.documents.model.DocumentTypesConfigProvider
import ru.cyvatix.screen.documents.model.create
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator
import ru.cyvatix.search.SearchDashboard

/** What a screen's view-level presenters take beside the app graph (their component's dependency): routers and form interactors. */
@Module
class ViewModule {

    @Provides
    fun searchFormRouter(activityProvider: BaseActivityProvider, appRouter: AppRouter): SearchFormRouter =
        SearchFormRouter(activityProvider, appRouter)

    /**
     * Each interactor gets a new SearchParamsStorage with its own Gson over the same
     * SharedPreferences it also takes directly, plus the graph's SearchDashboard.
     */
    @Provides
    fun simpleSearchFormInteractor(preferences: SharedPreferences, searchDashboard: SearchDashboard): SimpleSearchFormInteractor =
        SimpleSearchFormInteractor(SearchParamsStorage(preferences, Gson()), SimpleSearchParamsValidator(), preferences, searchDashboard)

    @Provides
    fun documentTypesConfigProvider(): DocumentTypesConfigProvider = DocumentTypesConfigProvider.create()
}
