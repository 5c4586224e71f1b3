package com.calbelor.navigator

/** The hotels screens' navigators, which the feature navigators open other features through. */
interface ScreenNavigatorApi {

    fun authScreenNavigator(): AuthScreenNavigator

    fun developerScreenNavigator(): DeveloperScreenNavigator

    fun hotelScreenNavigator(): HotelScreenNavigator

    fun locationPickerScreenNavigator(): LocationPickerScreenNavigator

    fun rateUsScreenNavigator(): RateUsScreenNavigator

    fun searchFormScreenNavigator(): SearchFormScreenNavigator

    fun searchStarterNavigator(): SearchStarterNavigator
}
