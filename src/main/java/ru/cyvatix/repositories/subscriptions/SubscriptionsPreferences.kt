package ru.cyvatix.repositories.subscriptions

import android.content.SharedPreferences

/**
 * Stores whether user authorization is required.
 */
 class SubscriptionsPreferences(private val preferences: SharedPreferences) {

    /**
     * Defaults to true when the flag has never been written.
     */
    fun isUserRequired(): Boolean = preferences.getBoolean(KEY_IS_USER_REQUIRED, true)
    /**
     * apply() writes to disk asynchronously, but later reads return the new value at once.
     */
    fun setUserRequired(isUserRequired: Boolean) =
        preferences.edit().putBoolean(KEY_IS_USER_REQUIRED, isUserRequired).apply()

    companion object {
        private const val KEY_IS_USER_REQUIRED = "pref_is_user_required"
    }
}
