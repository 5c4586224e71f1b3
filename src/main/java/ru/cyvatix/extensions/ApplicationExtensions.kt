package ru.cyvatix.extensions

import android.app.ActivityManager
import android.app.Application

/** Whether none of the app's screens is in the foreground (the user is elsewhere). */
fun Application.isAppOnBackground(): Boolean {
    val state = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(state)
    return state.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
}
