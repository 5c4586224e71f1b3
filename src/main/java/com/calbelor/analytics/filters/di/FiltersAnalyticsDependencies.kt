package com.calbelor.analytics.filters.di

import android.app.Application
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import cyvatix.common.statistics.api.StatisticsTracker

/** The bridge names what the filters analytics sit on (search, filters and the analytics above them). */
interface FiltersAnalyticsDependencies {

    fun application(): Application

    fun appAnalytics(): AppAnalytics

    fun filtersRepository(): FiltersRepository

    fun searchAnalyticsData(): SearchAnalyticsData

    fun searchRepository(): SearchRepository

    fun statisticsTracker(): StatisticsTracker
}
