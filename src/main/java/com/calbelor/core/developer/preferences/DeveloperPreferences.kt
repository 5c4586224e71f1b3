package com.calbelor.core.developer.preferences

import android.app.Application
import android.content.Context
import com.calbelor.core.R
import cyvatix.common.preferences.BooleanPreference
import cyvatix.common.preferences.Preference
import cyvatix.common.preferences.StringPreference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The hotels developer settings, in their own SharedPreferences file: the hotels server's host
 * (the app's hotels_host until a developer names another) and whether bed types are always shown.
 */
@Singleton
class DeveloperPreferences @Inject constructor(application: Application) {

    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** A base URL ending in '/'. */
    val hotelsHost: Preference<String> =
        StringPreference(prefs, KEY_HOTELS_HOST, application.getString(R.string.hotels_host))

    val forceShowBedTypes: Preference<Boolean> = BooleanPreference(prefs, KEY_FORCE_SHOW_BED_TYPES, false)

    private companion object {
        const val PREFS_NAME = "hl_developer_preferences"
        const val KEY_HOTELS_HOST = "hotels_host"
        const val KEY_FORCE_SHOW_BED_TYPES = "force_show_bed_types"
    }
}
