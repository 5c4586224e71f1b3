/*
 * Singleton that the DI graph builds from the rate-us, search form and search starter navigators.
 * The search feature receives it as its SearchFeatureExternalNavigator.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.RateUsScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.navigator.SearchStarterNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchFeatureNavigatorImpl @Inject constructor(
    private val rateUsScreenNavigator: RateUsScreenNavigator,
    private val searchFormScreenNavigator: SearchFormScreenNavigator,
    private val searchStarterNavigator: SearchStarterNavigator,
) : SearchFeatureExternalNavigator
