/*
 * Exposes one outbound navigator per feature: hotel, profile, search and search form.
 * FeatureNavigatorModule binds each of them to its implementation, and FeatureNavigatorComponent
 * publishes the set.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator

/** Each feature's way out to the other features. */
interface FeatureNavigatorApi {

    fun hotelFeatureNavigator(): HotelFeatureExternalNavigator

    fun profileFeatureNavigator(): ProfileFeatureExternalNavigator

    fun searchFeatureNavigator(): SearchFeatureExternalNavigator

    /**
     * The search form's navigator is separate from the search screen's navigator, so each can
     * change on its own.
     */
    fun searchFormFeatureNavigator(): SearchFormFeatureExternalNavigator
}
