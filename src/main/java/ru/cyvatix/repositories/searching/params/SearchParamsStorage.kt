package ru.cyvatix.repositories.searching.params

import android.content.SharedPreferences
import com.google.gson.Gson
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams

/**
 * The last simple and open-jaw search params of each search source, kept between launches. Params saved with
 * forSearchForm also become the search form's, so the form opens on the last search.
 */
class SearchParamsStorage(private val preferences: SharedPreferences, private val gson: Gson) {

    fun saveSimpleSearchParams(params: SearchParams, forSearchForm: Boolean) = save(SIMPLE, params, forSearchForm)

    fun saveOpenJawSearchParams(params: SearchParams, forSearchForm: Boolean) = save(OPEN_JAW, params, forSearchForm)

    /** Null when none were saved for [source]. */
    fun getSimpleSearchParams(source: String): SearchParams? = read(SIMPLE, source)

    fun getSearchParams(source: String, openJaw: Boolean): SearchParams? = read(if (openJaw) OPEN_JAW else SIMPLE, source)

    private fun save(kind: String, params: SearchParams, forSearchForm: Boolean) {
        val json = gson.toJson(params)
        preferences.edit().apply {
            putString(key(kind, params.source.orEmpty()), json)
            if (forSearchForm) putString(key(kind, SearchSource.SearchForm.searchParamsSource), json)
        }.apply()
    }

    private fun read(kind: String, source: String): SearchParams? =
        preferences.getString(key(kind, source), null)?.let { gson.fromJson(it, SearchParams::class.java) }

    private fun key(kind: String, source: String) = "search_params_${kind}_$source"

    private companion object {
        const val SIMPLE = "simple"
        const val OPEN_JAW = "open_jaw"
    }
}
