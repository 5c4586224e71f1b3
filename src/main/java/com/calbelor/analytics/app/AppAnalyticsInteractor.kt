/*
 * Keeps no state of its own: onSessionStarted writes into the shared AppAnalyticsData and the
 * persisted AppPreferences and AnalyticsPreferences. The order matters, because the currency and
 * orientation are set before any event goes out. That lets AppAnalytics, which the module builds
 * on the same singleton AppAnalyticsData, find them when it reports.
 */
package com.calbelor.analytics.app

import android.app.Application
import android.content.res.Configuration
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.di.NetworkKeysModule
import com.calbelor.app.ApplicationApi
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Reports the start of a hotels session: the install on the installation's first start, then the
 * session itself with the screen orientation and the profile's currency.
 */
@Singleton
class AppAnalyticsInteractor @Inject constructor(
    private val application: Application,
    private val analyticsData: AppAnalyticsData,
    private val appAnalytics: AppAnalytics,
    private val appPreferences: AppPreferences,
    private val profilePreferences: ProfilePreferences,
    private val analyticsPreferences: AnalyticsPreferences,
    dynamicLinks: DynamicLinks,
    buildInfo: BuildInfo,
    @Named(ApplicationApi.APP_VERSION) appVersion: String,
    @Named(NetworkKeysModule.TOKEN) token: String,
) {

    fun onSessionStarted() {
        analyticsData.currency.set(profilePreferences.currency.get())
        // The Boolean is true for every orientation except landscape, including portrait and
        // undefined.
        analyticsData.screenOrientation.setData(
            application.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        )
        // The flag lives in AppPreferences, so it survives restarts, and AppInstalled precedes
        // SessionStarted on that first session only.
        if (!appPreferences.started.get()) {
            appAnalytics.sendEvent(AppAnalyticsEvent.AppInstalled)
            appPreferences.started.set(true)
        }
        // Reads and then writes the count, so a stored 4 becomes 5 before SessionStarted is sent.
        analyticsPreferences.sessionsCount.set(analyticsPreferences.sessionsCount.get() + 1)
        appAnalytics.sendEvent(AppAnalyticsEvent.SessionStarted)
    }
}
