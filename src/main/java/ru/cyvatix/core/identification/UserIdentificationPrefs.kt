package ru.cyvatix.core.identification

import android.content.SharedPreferences
import java.util.UUID
import javax.inject.Inject

/**
 * Identifies this installation to support and to the app's own links. The token is made once, on
 * its first read, and kept in the preferences, so it stays the same until the app's data is cleared.
 */
class UserIdentificationPrefs @Inject constructor(private val preferences: SharedPreferences) {

    val token: String
        get() = preferences.getString(KEY_TOKEN, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_TOKEN, it).apply() }

    /** The partner marker the app's clicks and links are credited to. */
    val marker: String
        get() = MARKER

    private companion object {
        const val MARKER = "cyvatix_android"
        const val KEY_TOKEN = "user_identification_token"
    }
}
