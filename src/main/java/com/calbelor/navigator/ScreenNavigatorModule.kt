/*
 * Maps each navigator interface to its implementation class. Each @Binds method is an alias only,
 * so the Impl's @Inject constructor and its scope decide how that navigator is created.
 */
package com.calbelor.navigator

import dagger.Binds
import dagger.Module

@Module
interface ScreenNavigatorModule {

    @Binds
    fun authScreenNavigator(impl: AuthScreenNavigatorImpl): AuthScreenNavigator

    @Binds
    fun developerScreenNavigator(impl: DeveloperScreenNavigatorImpl): DeveloperScreenNavigator

    @Binds
    fun hotelScreenNavigator(impl: HotelScreenNavigator.Impl): HotelScreenNavigator

    @Binds
    fun locationPickerScreenNavigator(impl: LocationPickerScreenNavigator.Impl): LocationPickerScreenNavigator

    /**
     * RateUsScreenNavigator.Impl has no scope, so this binding yields a new instance on each
     * request.
     */
    @Binds
    fun rateUsScreenNavigator(impl: RateUsScreenNavigator.Impl): RateUsScreenNavigator

    @Binds
    fun searchFormScreenNavigator(impl: SearchFormScreenNavigator.Impl): SearchFormScreenNavigator

    @Binds
    fun searchStarterNavigator(impl: SearchStarterNavigator.Impl): SearchStarterNavigator
}
