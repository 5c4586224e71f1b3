package ru.cyvatix.search

import ru.cyvatix.core.search.params.SearchParams

/** What runs beside each search's start (off the main thread): the params' directions are kept as the last searched. */
class SearchStartHandler(private val preferences: android.content.SharedPreferences) {

    fun onSearchStarted(params: SearchParams) {
        preferences.edit()
            .putString(KEY_LAST_SEARCH_HASH, params.hashString)
            .putLong(KEY_LAST_SEARCH_TIME, System.currentTimeMillis())
            .apply()
    }

    companion object {
        const val KEY_LAST_SEARCH_HASH = "last_search_hash"
        const val KEY_LAST_SEARCH_TIME = "last_search_time"
    }
}
