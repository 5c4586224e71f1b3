package ru.cyvatix.statistics.data

import ru.cyvatix.constants.SearchSource

/**
 * Where a search was requested from: the screen ([source]) and, where a screen offers several ways
 * in, which one ([sourceItem]).
 */
data class SearchRequestData(val source: String, val sourceItem: String?) {

    companion object {
        /** The results tip cards are items of the results screen, currency and region of the settings. */
        fun create(searchSource: SearchSource): SearchRequestData = when (searchSource) {
            SearchSource.DirectFlightsCard, SearchSource.CheaperRouteCard, SearchSource.NearestDatesCard ->
                SearchRequestData("results", searchSource.searchParamsSource)
            SearchSource.SettingsCurrency, SearchSource.SettingsRegion ->
                SearchRequestData("settings", searchSource.searchParamsSource.removePrefix("settings_"))
            else -> SearchRequestData(searchSource.searchParamsSource, null)
        }
    }
}
