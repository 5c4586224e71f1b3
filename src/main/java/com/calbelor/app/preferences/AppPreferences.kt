package com.calbelor.app.preferences

import android.app.Application
import android.content.Context
import io.denison.typedvalue.common.BoolValue
import io.denison.typedvalue.delegate.PreferenceDelegate

/** What the hotels part keeps about the app itself, in its own SharedPreferences file. */
class AppPreferences(application: Application) {

    private val delegate = PreferenceDelegate(application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    /** Whether this installation has started before. */
    val started = BoolValue(delegate, "started")

    private companion object {
        const val PREFS_NAME = "hl_app_preferences"
    }
}
