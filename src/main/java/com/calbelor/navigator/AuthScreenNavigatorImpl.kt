/*
 * Singleton that ScreenNavigatorModule binds to AuthScreenNavigator; it holds the app router and
 * string provider it is built with.
 */
package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthScreenNavigatorImpl @Inject constructor(
    private val appRouter: AppRouter,
    private val stringProvider: StringProvider,
) : AuthScreenNavigator
