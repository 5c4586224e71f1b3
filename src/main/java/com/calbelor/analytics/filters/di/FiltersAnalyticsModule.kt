/*
 * Wires one FiltersAnalyticsData into both FiltersAnalytics and FiltersAnalyticsInteractor, so the
 * interactor and the sender share the same values. All three are singletons of
 * FiltersAnalyticsComponent.
 */
package com.calbelor.analytics.filters.di

import android.app.Application
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.DeviceInfo
import cyvatix.common.statistics.api.StatisticsTracker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** One filtering's data, sender and interactor for the process. */
@Module
class FiltersAnalyticsModule {

    /**
     * A second instance would have its own MemoryDelegate, and values written to it would never
     * reach FiltersAnalytics.
     */
    @Provides
    @Singleton
    fun filtersAnalyticsData(): FiltersAnalyticsData = FiltersAnalyticsData()

    @Provides
    @Singleton
    fun filtersAnalytics(
        statisticsTracker: StatisticsTracker,
        data: FiltersAnalyticsData,
        searchAnalyticsData: SearchAnalyticsData,
    ): FiltersAnalytics = FiltersAnalytics(statisticsTracker, data, searchAnalyticsData)

    /**
     * DeviceInfo is created here from the Application rather than injected; every other argument
     * comes from the dependencies or from the two providers above.
     */
    @Provides
    @Singleton
    fun filtersAnalyticsInteractor(
        application: Application,
        searchRepository: SearchRepository,
        searchAnalyticsData: SearchAnalyticsData,
        appAnalytics: AppAnalytics,
        filtersRepository: FiltersRepository,
        data: FiltersAnalyticsData,
        filtersAnalytics: FiltersAnalytics,
    ): FiltersAnalyticsInteractor = FiltersAnalyticsInteractor(
        searchRepository, searchAnalyticsData, DeviceInfo(application), appAnalytics, filtersRepository, data, filtersAnalytics,
    )
}
