package ru.cyvatix.screen.searchform.simple.interactor

import android.content.SharedPreferences

/** What the simple and open-jaw forms' interactors share: the mark that the user has changed the form's params. */
abstract class BaseSearchFormInteractor(private val preferences: SharedPreferences) {

    fun saveSearchParamsChanged() {
        preferences.edit().putBoolean(SEARCH_PARAMS_CHANGED, true).apply()
    }

    private companion object {
        const val SEARCH_PARAMS_CHANGED = "search_params_changed"
    }
}
