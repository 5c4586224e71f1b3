package com.calbelor.analytics.search.di

import com.calbelor.analytics.search.SearchAnalyticsData
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** One SearchAnalyticsData for the process, so every screen reports the same current search. */
@Module
class SearchAnalyticsModule {

    @Provides
    @Singleton
    fun searchAnalyticsData(): SearchAnalyticsData = SearchAnalyticsData()
}
