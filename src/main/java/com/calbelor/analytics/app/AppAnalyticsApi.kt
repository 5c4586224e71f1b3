/*
 * Exposes the component-wide AppAnalyticsData and the AppAnalytics built on it.
 */
package com.calbelor.analytics.app

interface AppAnalyticsApi {

    fun appAnalyticsData(): AppAnalyticsData

    fun appAnalytics(): AppAnalytics
}
