/*
 * Declares the hotel screen navigator and its singleton Impl, which holds the app router and which
 * ScreenNavigatorModule binds.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import javax.inject.Singleton

/** Opens a hotel's screen. */
interface HotelScreenNavigator {

    @Singleton
    class Impl @Inject constructor(private val appRouter: AppRouter) : HotelScreenNavigator
}
