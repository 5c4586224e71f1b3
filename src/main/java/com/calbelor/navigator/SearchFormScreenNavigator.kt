/*
 * Declares the search form navigator and its singleton Impl, which holds the app router and is
 * bound by ScreenNavigatorModule.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import javax.inject.Singleton

/** Opens the hotel search form. */
interface SearchFormScreenNavigator {

    @Singleton
    class Impl @Inject constructor(private val appRouter: AppRouter) : SearchFormScreenNavigator
}
