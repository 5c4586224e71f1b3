package com.calbelor.ui.screen.filters

import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.navigation.AppRouter
import javax.inject.Inject

/** Where the filters screen goes: back to the results it was opened over. */
class FiltersRouter @Inject constructor(
    private val appRouter: AppRouter,
    stringProvider: StringProvider,
) {

    fun close() {
        appRouter.back()
    }
}
