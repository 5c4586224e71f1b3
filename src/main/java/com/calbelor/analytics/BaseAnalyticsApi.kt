/*
 * Contract through which BaseAnalyticsComponent.get() hands out the statistics tracker, the
 * property tracker and the persisted AnalyticsPreferences.
 */
package com.calbelor.analytics

import com.calbelor.analytics.prefererences.AnalyticsPreferences
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker

interface BaseAnalyticsApi {

    fun statisticsTracker(): StatisticsTracker

    fun propertyTracker(): PropertyTracker

    fun analyticsPreferences(): AnalyticsPreferences
}
