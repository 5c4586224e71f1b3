/*
 * Impl, bound by ScreenNavigatorModule, has no scope, so each request builds a new one.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject

/** Opens the rate-us dialog. */
interface RateUsScreenNavigator {

    class Impl @Inject constructor(private val appRouter: AppRouter) : RateUsScreenNavigator
}
