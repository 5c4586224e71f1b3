package com.calbelor.analytics.di

import android.app.Application

/**
 * The base analytics take the host app's trackers through BaseAnalyticsModule, and keep their
 * preferences in the application's storage.
 */
interface BaseAnalyticsDependencies {

    fun application(): Application
}
