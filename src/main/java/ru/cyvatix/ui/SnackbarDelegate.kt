package ru.cyvatix.ui

import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.ui.activity.BaseActivity

/**
 * The app's snackbars go to the activity last attached here (in its onResume), into that
 * activity's snackbarHolderId view. Held weakly, so a closed activity is not kept.
 */
@Singleton
class SnackbarDelegate @Inject constructor() {

    private var activityRef: WeakReference<BaseActivity>? = null

    fun attachActivity(activity: BaseActivity) {
        activityRef = WeakReference(activity)
    }
}
