/*
 * Sends app-level AnalyticsEvents to the statistics tracker, and also to the property tracker for
 * profile preference changes. sendEvent picks a private sender by event type. Each sender builds a
 * parameter map from AppAnalyticsData values or from the error, wraps every string key as a
 * StatisticsParam.CustomParam, and calls trackEvent, sometimes with a property increment. API
 * errors are split by kind, and network errors are not tracked.
 */
package com.calbelor.analytics.app

import android.app.Application
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import cyvatix.common.statistics.propertytracker.PropertyUpdateAction
import cyvatix.common.statistics.propertytracker.params.ProfileParams
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Connectivity
import com.calbelor.analytics.Constants
import com.calbelor.api.error.ApiRequestError
import com.ixdelia.utils.BuildInfo

class AppAnalytics(
    private val application: Application,
    private val buildInfo: BuildInfo,
    private val analyticsData: AppAnalyticsData,
    private val propertyTracker: PropertyTracker,
    private val statisticsTracker: StatisticsTracker
) {

    /**
     * An event that matches none of these types sends nothing.
     */
    fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is AppAnalyticsEvent.SessionStarted -> sendSessionStartedEvent()
            is AppAnalyticsEvent.AppInstalled -> sendAppInstalledEvent()
            is AppAnalyticsEvent.DeepLinkOpened -> sendDeepLinkOpenedEvent()
            is AppAnalyticsEvent.OnApiRequestError -> sendApiRequestErrorEvent(event.error)
            is AppAnalyticsEvent.InstantAppInstallDialogOpened -> sendInstantAppInstallDialogOpenedEvent()
            is AppAnalyticsEvent.OnContentError -> sendContentErrorEvent(event.error)
            is AppAnalyticsEvent.PreferenceChangedCurrency -> sendChangedCurrencyEvent()
            is AppAnalyticsEvent.PreferenceChangedUnitSystem -> sendUnitSystemChangedEvent()
            is AppAnalyticsEvent.PreferenceChangedPriceTotal -> sendPricePerNightChangedEvent()
        }
    }

    private fun sendInstantAppInstallDialogOpenedEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.InstantAppInstallClick)
    }

    private fun sendChangedCurrencyEvent() {
        // The currency is read at send time, so the new value must already be stored when this
        // event is sent.
        propertyTracker.track(PropertyUpdateAction.ProfileChanged.CurrencyChanged(analyticsData.currency.get()))
        statisticsTracker.trackEvent(StatisticsEvent.ProfileCurrencyChange)
    }

    private fun sendUnitSystemChangedEvent() {
        // "miles" gives IMPERIAL and "kilometers" gives METRIC. Any other string, including an
        // empty one, throws IllegalStateException through error().
        val system = when (analyticsData.unitSystem.get()) {
            "miles" -> ProfileParams.UnitSystem.IMPERIAL
            "kilometers" -> ProfileParams.UnitSystem.METRIC
            else -> error("UnitSystem can't be null")
        }
        propertyTracker.track(PropertyUpdateAction.ProfileChanged.UnitSystemChanged(system))
        statisticsTracker.trackEvent(StatisticsEvent.ProfileMeasuresChange)
    }

    private fun sendPricePerNightChangedEvent() {
        // "total" gives TOTAL and "pernight" gives NIGHT. Any other stored string throws
        // IllegalStateException.
        val display = when(analyticsData.totalPrice.get()) {
            "total" -> ProfileParams.HotelsPriceDisplay.TOTAL
            "pernight" -> ProfileParams.HotelsPriceDisplay.NIGHT
            else -> error("PriceDisplay can't be null")
        }
        propertyTracker.track(PropertyUpdateAction.ProfileChanged.HotelsPriceDisplayChanged(display))
        statisticsTracker.trackEvent(StatisticsEvent.ProfileHotelsPriceDisplayChange)
    }

    private fun sendSessionStartedEvent() {
        // Instant builds bump a separate instant-session counter as well as the general
        // HotelsSessions counter below.
        if (buildInfo.isInstant()) {
            statisticsTracker.incrementProperty(StatisticsProperty.Operation.Increment(StatisticsProperty.HotelsInstantSessions))
        }
        // The explicit type arguments widen the key type to StatisticsParam instead of the
        // inferred CustomParam.
        val eventParams = prepareSessionStartedParams().mapKeys<_, _, StatisticsParam> { StatisticsParam.CustomParam(it.key) }
        val propertyIncrement = StatisticsProperty.Operation.Increment(StatisticsProperty.HotelsSessions)
        statisticsTracker.trackEvent(StatisticsEvent.HotelsSession, eventParams, propertyIncrement)
    }

    private fun sendAppInstalledEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.Install)
    }

    private fun sendDeepLinkOpenedEvent() {
        val eventParams = prepareDeeplinkOpenedParams().mapKeys<_, _, StatisticsParam> { StatisticsParam.CustomParam(it.key) }
        statisticsTracker.trackEvent(StatisticsEvent.DeeplinkOpen, eventParams)
    }

    private fun sendContentErrorEvent(error: Constants.ContentError) {
        // The fixed "Error Type" entry is added last, so it would replace a same-named key. The
        // content-error keys never use that name.
        val eventParams = prepareContentErrorParams(error) + ("Error Type" to "HotelsContent")
        val eventParamsFormatted = eventParams.mapKeys<_, _, StatisticsParam> { StatisticsParam.CustomParam(it.key) }
        statisticsTracker.trackEvent(StatisticsEvent.ErrorGeneral, eventParamsFormatted)
    }

    private fun sendApiRequestErrorEvent(error: ApiRequestError) {
        // The three HTTP kinds go to ErrorServerHotels and increment a server-error counter.
        // CONVERSION and UNEXPECTED both go to ErrorGeneral, tagged "HotelsParsing" or "Unknown".
        when (error.kind) {
            ApiRequestError.Kind.HTTP_GENERAL,
            ApiRequestError.Kind.HTTP_UNAVAILABLE_FOR_LEGAL_REASONS,
            ApiRequestError.Kind.HTTP_UNAUTHORIZED -> {
                val eventParams = prepareConnectionErrorParams(error).mapKeys<_, _, StatisticsParam> { StatisticsParam.CustomParam(it.key) }
                val propertyIncrement = StatisticsProperty.Operation.Increment(StatisticsProperty.HotelsServerErrors)
                statisticsTracker.trackEvent(StatisticsEvent.ErrorServerHotels, eventParams, propertyIncrement)
            }
            ApiRequestError.Kind.CONVERSION -> {
                val eventParams = (prepareErrorParsingParams(error) + ("Error Type" to "HotelsParsing")).mapKeys<_, _, StatisticsParam> {
                    StatisticsParam.CustomParam(it.key)
                }
                statisticsTracker.trackEvent(StatisticsEvent.ErrorGeneral, eventParams)
            }
            ApiRequestError.Kind.UNEXPECTED -> {
                val eventParams = (prepareConnectionErrorParams(error) + ("Error Type" to "Unknown")).mapKeys<_, _, StatisticsParam> {
                    StatisticsParam.CustomParam(it.key)
                }
                statisticsTracker.trackEvent(StatisticsEvent.ErrorGeneral, eventParams)
            }
            ApiRequestError.Kind.NETWORK -> {
                /* Network errors are not tracked */
            }
        }
    }

    private fun prepareSessionStartedParams(): Map<String, Any> {
        return mapOf(
            "Orientation" to analyticsData.screenOrientation.get(),
            "SplitView" to analyticsData.splitView.get()
        )
    }

    /**
     * Empty values are dropped. For example, a deep link with only a target and a URL sends just
     * those two params.
     */
    private fun prepareDeeplinkOpenedParams() =
        mapOf(
            "Deeplink Target" to analyticsData.deeplinkTarget.get(),
            "Deeplink Marker" to analyticsData.deeplinkMarker.get(),
            "Deeplink UTM Source" to analyticsData.deeplinkUtmSource.get(),
            "Deeplink UTM Medium" to analyticsData.deeplinkUtmMedium.get(),
            "Deeplink UTM Campaign" to analyticsData.deeplinkUtmCampaign.get(),
            "Deeplink UTM Content" to analyticsData.deeplinkUtmContent.get(),
            "Deeplink URL" to analyticsData.deeplinkUrl.get()
        ).filter { it.value.isNotEmpty() }

    private fun prepareErrorParsingParams(error: ApiRequestError): Map<String, String> {
        return mapOf(
            "Error Referrer" to error.url.encodedPath
        )
    }

    /**
     * A null code or null headers become "" and are then removed by the filter, along with any
     * other empty string. Values that are not Strings are always kept.
     */
    private fun prepareConnectionErrorParams(error: ApiRequestError): Map<String, Any> {
        return mapOf(
            "Error Code" to (error.code ?: ""),
            "Server Headers" to (error.headers ?: ""),
            "Error Referrer" to error.url.encodedPath,
            "Connection Type" to Connectivity.getNetwork(application),
            "URL" to error.url.toString(),
            "body" to error.requestBody
        ).filter { val value = it.value; if (value is String) value.isNotEmpty() else true }
    }

    /**
     * Only NoCitiesOrHotels adds its query. For example, NoCitiesOrHotels("par") yields "Error
     * Referrer" = "no-cities-or-hotels" and "Error Autocomplite" = "par".
     */
    private fun prepareContentErrorParams(error: Constants.ContentError): Map<String, String> {
        val params = mutableMapOf("Error Referrer" to error.toStatisticsValue())
        if (error is Constants.ContentError.NoCitiesOrHotels) {
            params["Error Autocomplite"] = error.query
        }
        return params
    }

    companion object {
        /**
         * The when is exhaustive over the sealed ContentError, so a new subtype fails to compile
         * here until it is given a label.
         */
        fun Constants.ContentError.toStatisticsValue() = when (this) {
            is Constants.ContentError.Days30 -> "30-days"
            is Constants.ContentError.NoCitiesOrHotels -> "no-cities-or-hotels"
            is Constants.ContentError.NoResults -> "no-results"
            is Constants.ContentError.ToughFilters -> "tough-filters"
        }
    }
}
