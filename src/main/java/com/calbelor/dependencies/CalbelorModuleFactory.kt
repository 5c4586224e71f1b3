/*
 * Declares how the base analytics, SDK and network Dagger modules are obtained, and leaves their
 * construction to an implementation. Most analytics inputs are nullable; only statisticsTracker
 * and firebaseRemoteConfig must be present.
 */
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

interface CalbelorModuleFactory {
    /**
     * abTestRepository and firebaseAbTestRepository share a type, so swapping them at a call site
     * still compiles and silently crosses the two.
     */
    fun baseAnalyticsModule(
        analytics: FirebaseAnalytics?,
        abTestRepository: AbTestRepository?,
        firebaseAbTestRepository: AbTestRepository?,
        tracker: PropertyTracker?,
        statisticsTracker: StatisticsTracker,
        firebaseRemoteConfig: RemoteConfig
    ): BaseAnalyticsModule

    /**
     * Takes no arguments, unlike the other two.
     */
    fun calbelorSdkModule(): CalbelorSdkModule

    /**
     * shortener may be null; the signature leaves any handling of that to the implementation.
     */
    fun networkModule(shortener: UrlShortener?): NetworkModule
}
