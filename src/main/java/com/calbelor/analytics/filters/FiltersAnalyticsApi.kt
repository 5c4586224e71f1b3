package com.calbelor.analytics.filters

/** What the filters analytics hand the search and filters screens. */
interface FiltersAnalyticsApi {

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor

    fun filtersAnalyticsData(): FiltersAnalyticsData
}
