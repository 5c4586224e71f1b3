/*
 * Singleton that the DI graph builds from the auth and search form screen navigators; it serves
 * the hotel feature as its HotelFeatureExternalNavigator.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.AuthScreenNavigator
import com.calbelor.navigator.SearchFormScreenNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HotelFeatureNavigatorImpl @Inject constructor(
    private val authScreenNavigator: AuthScreenNavigator,
    private val searchFormScreenNavigator: SearchFormScreenNavigator,
) : HotelFeatureExternalNavigator
