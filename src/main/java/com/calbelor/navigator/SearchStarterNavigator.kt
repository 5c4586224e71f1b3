package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.search.SearchFragment
import javax.inject.Inject
import javax.inject.Singleton

/** Starts a hotel search and opens its results. */
interface SearchStarterNavigator {

    /** Searches with the params that the search form shows, and opens the results over the form. */
    fun startSearch()

    @Singleton
    class Impl @Inject constructor(
        private val appAnalyticsData: AppAnalyticsData,
        private val appRouter: AppRouter,
        private val profilePreferences: ProfilePreferences,
        private val searchPreferences: SearchPreferences,
        private val searchRepository: SearchRepository,
    ) : SearchStarterNavigator {

        override fun startSearch() {
            searchRepository.startSearch(searchPreferences.searchParams)
            appRouter.openScreen(SearchFragment())
        }
    }
}
