/*
 * Closed set of app-level events, so a when over them can be exhaustive. The parameterless cases
 * are single objects, and the two data classes carry the error being reported, so they compare by
 * that error.
 */
package com.calbelor.analytics.app

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.api.error.ApiRequestError

/** The app-level events that AppAnalytics reports. */
sealed class AppAnalyticsEvent : AnalyticsEvent() {
    object SessionStarted : AppAnalyticsEvent()
    /**
     * AppAnalyticsInteractor sends this only while the stored started flag is still false, and
     * sends it before setting that flag.
     */
    object AppInstalled : AppAnalyticsEvent()
    object DeepLinkOpened : AppAnalyticsEvent()
    data class OnApiRequestError(val error: ApiRequestError) : AppAnalyticsEvent()
    object InstantAppInstallDialogOpened : AppAnalyticsEvent()
    data class OnContentError(val error: Constants.ContentError) : AppAnalyticsEvent()
    object PreferenceChangedCurrency : AppAnalyticsEvent()
    object PreferenceChangedUnitSystem : AppAnalyticsEvent()
    object PreferenceChangedPriceTotal : AppAnalyticsEvent()
}
