package com.calbelor.analytics.prefererences

import android.app.Application
import android.content.Context
import io.denison.typedvalue.common.IntValue
import io.denison.typedvalue.delegate.PreferenceDelegate
import javax.inject.Inject
import javax.inject.Singleton

/** What the hotels analytics keep across starts, in their own SharedPreferences file. */
@Singleton
class AnalyticsPreferences @Inject constructor(application: Application) {

    private val delegate = PreferenceDelegate(application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    /** How many hotels sessions this installation has started. */
    val sessionsCount = IntValue(delegate, "sessions_count")

    private companion object {
        const val PREFS_NAME = "hl_analytics_preferences"
    }
}
