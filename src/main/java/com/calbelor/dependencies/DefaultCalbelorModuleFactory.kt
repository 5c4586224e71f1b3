package com.calbelor.dependencies

import cyvatix.common.remoteconfig.RemoteConfig
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.analytics.di.BaseAnalyticsModule
import com.calbelor.api.di.NetworkModule
import com.calbelor.sdk.di.CalbelorSdkModule
import com.ixdelia.core.shortener.UrlShortener
import ru.cyvatix.abtests.AbTestRepository

/**
 * CalbelorModuleFactory that CalbelorDependencies.init uses when the caller passes none. Every
 * call builds a new module instance.
 */
internal class DefaultCalbelorModuleFactory : CalbelorModuleFactory {

    override fun calbelorSdkModule(): CalbelorSdkModule {
        return CalbelorSdkModule()
    }

    override fun baseAnalyticsModule(
        analytics: FirebaseAnalytics?,
        abTestRepository: AbTestRepository?,
        firebaseAbTestRepository: AbTestRepository?,
        tracker: PropertyTracker?,
        statisticsTracker: StatisticsTracker,
        firebaseRemoteConfig: RemoteConfig,
    ): BaseAnalyticsModule {
        // The two repositories cross over here: firebaseAbTestRepository fills the module's
        // abTestRepository slot, and the host's abTestRepository fills calbelorAbTestRepository.
        return BaseAnalyticsModule(
            analytics = analytics,
            abTestRepository = firebaseAbTestRepository,
            calbelorAbTestRepository = abTestRepository,
            tracker = tracker,
            statisticsTracker = statisticsTracker,
            firebaseRemoteConfig = firebaseRemoteConfig
        )
    }

    /**
     * A null shortener is handed to NetworkModule unchanged.
     */
    override fun networkModule(shortener: UrlShortener?): NetworkModule {
        return NetworkModule(shortener)
    }
}
