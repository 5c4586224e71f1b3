/*
 * Lists what the host must supply for DaggerAppAnalyticsComponent to build the app analytics:
 * Android and build info, both trackers, three preference stores and dynamic links.
 */
package com.calbelor.analytics.app.di

import android.app.Application
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.di.NetworkKeysModule
import com.calbelor.app.ApplicationApi
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import javax.inject.Named

interface AppAnalyticsDependencies {

    fun application(): Application

    fun buildInfo(): BuildInfo

    fun propertyTracker(): PropertyTracker

    fun statisticsTracker(): StatisticsTracker

    fun appPreferences(): AppPreferences

    fun profilePreferences(): ProfilePreferences

    fun analyticsPreferences(): AnalyticsPreferences

    fun dynamicLinks(): DynamicLinks

    @Named(ApplicationApi.APP_VERSION)
    fun appVersion(): String

    @Named(NetworkKeysModule.TOKEN)
    fun token(): String
}
