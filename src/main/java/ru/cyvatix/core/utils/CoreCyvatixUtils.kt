package ru.cyvatix.core.utils

import android.content.Context
import android.content.SharedPreferences

object CoreCyvatixUtils {

    /** The app's default preferences, the same file the app's graph hands out. */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
