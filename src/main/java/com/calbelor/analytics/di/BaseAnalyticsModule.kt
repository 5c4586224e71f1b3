/*
 * Wraps objects the host already built so BaseAnalyticsComponent can provide them. The statistics
 * tracker is provided unscoped, which still yields the same instance every time.
 */
package com.calbelor.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import cyvatix.common.remoteconfig.RemoteConfig
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.abtests.AbTestRepository

/** The host app's trackers; without a host property tracker the profile properties go to [statisticsTracker]. */
@Module
class BaseAnalyticsModule(
    private val analytics: FirebaseAnalytics?,
    private val abTestRepository: AbTestRepository?,
    private val calbelorAbTestRepository: AbTestRepository?,
    private val tracker: PropertyTracker?,
    private val statisticsTracker: StatisticsTracker,
    private val firebaseRemoteConfig: RemoteConfig,
) {

    @Provides
    fun statisticsTracker(): StatisticsTracker = statisticsTracker

    /**
     * Scoped as a singleton so the fallback PropertyTracker wrapping statisticsTracker is built
     * once, not on each injection.
     */
    @Provides
    @Singleton
    fun propertyTracker(): PropertyTracker = tracker ?: PropertyTracker(statisticsTracker)
}
