/*
 * Binds each feature's outbound navigator interface to its implementation, which Dagger
 * constructs. These bindings add no scope, so any sharing within the @Singleton component depends
 * on the implementation classes themselves.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import dagger.Binds
import dagger.Module

@Module
interface FeatureNavigatorModule {

    @Binds
    fun hotelFeatureNavigator(impl: HotelFeatureNavigatorImpl): HotelFeatureExternalNavigator

    @Binds
    fun profileFeatureNavigator(impl: ProfileFeatureNavigatorImpl): ProfileFeatureExternalNavigator

    @Binds
    fun searchFeatureNavigator(impl: SearchFeatureNavigatorImpl): SearchFeatureExternalNavigator

    @Binds
    fun searchFormFeatureNavigator(impl: SearchFormFeatureNavigatorImpl): SearchFormFeatureExternalNavigator
}
