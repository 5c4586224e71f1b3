/*
 * Exposes the shared SearchAnalyticsData, from which FiltersAnalytics takes the search id.
 */
package com.calbelor.analytics.search

interface SearchAnalyticsApi {

    fun searchAnalyticsData(): SearchAnalyticsData
}
