/*
 * Builds the app analytics' data holder and sender as component-wide singletons, so AppAnalytics
 * and AppAnalyticsInteractor receive the very same AppAnalyticsData.
 */
package com.calbelor.analytics.app.di

import android.app.Application
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.ixdelia.utils.BuildInfo
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppAnalyticsModule {

    @Provides
    @Singleton
    fun provideAppAnalyticsData(): AppAnalyticsData = AppAnalyticsData()

    /**
     * Takes the application, build info and trackers from AppAnalyticsDependencies and the
     * singleton data from the provider above.
     */
    @Provides
    @Singleton
    fun provideAppAnalytics(
        application: Application,
        buildInfo: BuildInfo,
        appAnalyticsData: AppAnalyticsData,
        propertyTracker: PropertyTracker,
        statisticsTracker: StatisticsTracker,
    ): AppAnalytics = AppAnalytics(application, buildInfo, appAnalyticsData, propertyTracker, statisticsTracker)
}
