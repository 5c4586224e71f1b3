package ru.cyvatix.mvp.router

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.activity.BaseActivity

/** Base of the routers that act on the current activity; [activity] is null while none is attached. */
abstract class BaseActivityRouter(private val activityProvider: BaseActivityProvider) {

    fun activity(): BaseActivity? = activityProvider.activity
}
