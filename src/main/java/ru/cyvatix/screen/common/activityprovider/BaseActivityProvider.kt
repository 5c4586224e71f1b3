package ru.cyvatix.screen.common.activityprovider

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.ui.activity.BaseActivity

/**
 * Hands routers the activity that the app's screens run in: the one attached to the app's
 * [AppRouter], while it is a [BaseActivity]; null when none is attached.
 */
class BaseActivityProvider @Inject constructor(private val appRouter: AppRouter) {

    val activity: BaseActivity?
        get() = appRouter.activity as? BaseActivity
}
