package com.calbelor.navigator

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import javax.inject.Singleton

/** Opens the map location picker. */
interface LocationPickerScreenNavigator {

    @Singleton
    class Impl @Inject constructor(private val appRouter: AppRouter) : LocationPickerScreenNavigator
}
