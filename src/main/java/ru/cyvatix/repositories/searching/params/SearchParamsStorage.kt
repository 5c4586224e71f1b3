package ru.cyvatix.repositories.searching.params

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Single
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.utils.SearchParamsUtils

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

    /** The open-jaw form as last saved; two empty legs before the first save. */
    fun getOpenJawViewModelBuilder(): Single<OpenJawSearchFormViewModel.Builder> = Single.fromCallable {
        readOpenJawViewModel()?.let { OpenJawSearchFormViewModel.Builder(it) }
            ?: OpenJawSearchFormViewModel.Builder().apply { repeat(2) { segments.add(OpenJawViewSegment.Builder()) } }
    }

    fun saveOpenJawViewModel(viewModel: OpenJawSearchFormViewModel) {
        preferences.edit().putString(OPEN_JAW_VIEW_MODEL, gson.toJson(viewModel)).apply()
    }

    /**
     * The search of the saved open-jaw form, started from [source]; its travellers and trip class are the search
     * form's (one adult in economy before the first search).
     */
    fun getOpenJawSearchParams(source: String): SearchParams {
        val formParams = getSimpleSearchParams(SearchSource.SearchForm.searchParamsSource)
        return SearchParams.Builder()
            .segments(readOpenJawViewModel()?.segments.orEmpty().map { leg ->
                Segment().apply {
                    origin = leg.departurePlace?.code
                    originType = SearchParamsUtils.convertToSegmentType(leg.departurePlace?.type)
                    destination = leg.arrivalPlace?.code
                    destinationType = SearchParamsUtils.convertToSegmentType(leg.arrivalPlace?.type)
                    date = leg.date
                }
            })
            .passengers(formParams?.passengers ?: Passengers(1, 0, 0))
            .tripClass(formParams?.tripClass ?: "Y")
            .currency(formParams?.currency)
            .source(source)
            .build()
    }

    private fun readOpenJawViewModel(): OpenJawSearchFormViewModel? =
        preferences.getString(OPEN_JAW_VIEW_MODEL, null)?.let { gson.fromJson(it, OpenJawSearchFormViewModel::class.java) }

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
        const val OPEN_JAW_VIEW_MODEL = "search_form_open_jaw_view_model"
    }
}
