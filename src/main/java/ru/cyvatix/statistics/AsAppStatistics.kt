/*
 * Turns app-level statistics events into calls on a StatisticsTracker and a PropertyTracker.
 * sendEvent matches the event's runtime type and hands its fields to one send method. That method
 * builds named custom parameters through mapOfCustomParams and calls trackEvent, sometimes with a
 * counter increment. Profile-related events also push a ProfileChanged action to the property
 * tracker, with some values read at send time from AppPreferences, the device data provider or the
 * default locale. Network errors share one history map that throttles repeats of the same error.
 */
package ru.cyvatix.statistics

import cyvatix.common.preferences.AppPreferences
import cyvatix.common.statistics.api.StatisticsEvent as ApiStatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import cyvatix.common.statistics.propertytracker.PropertyUpdateAction.ProfileChanged
import cyvatix.common.statistics.propertytracker.params.ProfileParams
import cyvatix.library.collections.MaxSizeLinkedHashMap
import com.ixdelia.utils.distance.UnitSystem
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.converter.NetworkTypeConverter
import ru.cyvatix.statistics.converter.PassengerBirthdateConverter
import ru.cyvatix.statistics.converter.PassengerDocumentTypeConverter
import ru.cyvatix.statistics.converter.PassengerGenderConverter
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.event.AssistedStatisticsEvent
import ru.cyvatix.statistics.model.PassengersStatsModel
import ru.cyvatix.utils.MD5

/**
 * Holds no state besides networkErrorEventsHistory; every other method maps its arguments, or
 * values read from its dependencies, directly to tracker calls.
 */
class AsAppStatistics(
    val appPreferences: AppPreferences,
    val propertyTracker: PropertyTracker,
    val statisticsTracker: StatisticsTracker,
    val deviceDataProvider: DeviceDataProvider
) {

    /**
     * Maps a network-error key from getNetworkErrorEventUniqueId to the System.currentTimeMillis
     * value of its last report, and is built with a size argument of 20. A key absent from it
     * reads as time 0 in getTimeOfLastSameEvent, so that error is reported again.
     */
    val networkErrorEventsHistory = MaxSizeLinkedHashMap<String, Long>(20)

    fun <S : StatisticsEvent> sendEvent(event: S) {
        // Dispatches on the runtime type; an event type with no branch falls to else and is
        // dropped without a call to either tracker. AssistedStatisticsEvent.Error and
        // AsStatisticsEvent.NetworkError both go through sendNetworkError, differing only in the
        // API event, which also decides whether a counter is incremented.
        when (event) {
            is AsStatisticsEvent.LoginOpen -> sendLoginOpen(event.refScreen)
            is AsStatisticsEvent.LoginStart -> sendLoginStart(event.refScreen, event.service)
            is AsStatisticsEvent.LoginSuccess -> sendLoginSuccessEvent(event)
            is AsStatisticsEvent.LoginError -> sendLoginErrorEvent(event)
            is AsStatisticsEvent.Logout -> sendLogoutEvent()
            is AsStatisticsEvent.ProfileDelete -> sendProfileDeleteEvent()
            is AsStatisticsEvent.RequestGdpr -> sendGdprRequestEvent()

            is AsStatisticsEvent.Passengers -> sendPassengersEvent(event.passengersModel)

            is AsStatisticsEvent.MeasuresChange -> sendMeasuresChangeEvent()
            is AsStatisticsEvent.CurrencyChange -> sendCurrencyChangeEvent(event.fromCurrency, event.toCurrency)
            is AsStatisticsEvent.FlightsPriceDisplayChange -> sendFlightsPriceDisplayChange()
            is AsStatisticsEvent.RegionChange -> sendRegionChangedEvent(event.originalRegion, event.selectedRegion)

            is AsStatisticsEvent.Autofill -> sendPassengersAutofillEvent(
                event.searchId,
                event.offerId,
                event.clickId,
                event.gateId,
                event.isAssisted,
                event.hasDocuments,
                event.isAuthorized
            )

            is AsStatisticsEvent.FlightsDeeplink -> sendFlightsDeeplinkEvent(event)

            is AsStatisticsEvent.ExploreSession -> sendExploreSessionEvent()
            is AsStatisticsEvent.FlightsSession -> sendFlightsSessionEvent()
            is AsStatisticsEvent.CarsSession -> sendCarsSessionEvent()

            is AssistedStatisticsEvent.Error -> sendNetworkError(ApiStatisticsEvent.ErrorAssisted, event.networkErrorData)
            is AsStatisticsEvent.NetworkError -> sendNetworkError(ApiStatisticsEvent.ErrorServerFlights, event.networkErrorData)
            is AsStatisticsEvent.SearchError -> sendSearchErrorEvent(event)

            is AsStatisticsEvent.NotificationSend -> sendNotificationSentEvent(event.referrer, event.type, event.tab, event.searchId)

            is AsStatisticsEvent.GeneralError -> sendGeneralErrorEvent(event.errorType)

            else -> Unit
        }
    }

    fun sendNotificationSentEvent(referrer: String?, type: String?, tab: String?, searchId: String?) {
        // Any argument may be null; mapOfCustomParams keeps null values as parameter values rather
        // than omitting them.
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.NotificationSend,
            params = mapOfCustomParams(
                "Notification Referrer" to referrer,
                "Notification Type" to type,
                "Referrer Tab" to tab,
                "Search ID" to searchId
            )
        )
    }

    fun sendPassengersEvent(model: PassengersStatsModel) {
        // Any action other than exactly "add" or "edit" is reported as PassengersDelete, for
        // example "remove" or "Add". Birthdate, document type and gender pass through their
        // converters, while the photo flag goes as is.
        statisticsTracker.trackEvent(
            event = when (model.action) {
                "add" -> ApiStatisticsEvent.PassengersAdd
                "edit" -> ApiStatisticsEvent.PassengersEdit
                else -> ApiStatisticsEvent.PassengersDelete
            },
            params = mapOfCustomParams(
                "Birth date" to PassengerBirthdateConverter.convert(model.birthdate),
                "Document type" to PassengerDocumentTypeConverter.convert(model.documentType),
                "Photo" to model.recognizedFromPhoto,
                "Male/Female" to PassengerGenderConverter.convert(model.gender)
            )
        )
    }

    fun sendCarsSessionEvent() {
        // Unlike the Explore and Flights session events, no property counter is incremented.
        statisticsTracker.trackEvent(event = ApiStatisticsEvent.CarsSession)
    }

    fun sendExploreSessionEvent() {
        // The ExploreOpens increment is passed in the same trackEvent call as the event.
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.ExploreOpen,
            operation = StatisticsProperty.Operation.Increment(StatisticsProperty.ExploreOpens)
        )
    }

    fun sendFlightsSessionEvent() {
        // Same pattern as the Explore session, using the FlightsSessions counter.
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.FlightsSession,
            operation = StatisticsProperty.Operation.Increment(StatisticsProperty.FlightsSessions)
        )
    }

    fun sendLoginOpen(refScreen: String?) {
        // refScreen becomes the "Login Source" value, the same key used by the start, success and
        // error events.
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.AccountLoginOpen,
            params = mapOfCustomParams("Login Source" to refScreen)
        )
    }

    fun sendLoginStart(refScreen: String?, service: String?) {
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.AccountLoginStart,
            params = mapOfCustomParams(
                "Login Source" to refScreen,
                "Login Service" to service
            )
        )
    }

    fun sendLoginSuccessEvent(success: AsStatisticsEvent.LoginSuccess) {
        // The profile auth state is set to Authorized before the event is sent. The social network
        // is looked up from the service code through SocialNetwork.fromCode, and the user id is
        // passed as given.
        propertyTracker.track(
            ProfileChanged.AuthStateChanged(
                authState = ProfileParams.AuthState.Authorized(
                    socialNetwork = ProfileParams.SocialNetwork.fromCode(success.service),
                    userId = success.userId
                )
            )
        )
        // isFirstLogin picks SignUp over Login; both carry the same source and service parameters.
        statisticsTracker.trackEvent(
            event = if (success.isFirstLogin) ApiStatisticsEvent.SignUp else ApiStatisticsEvent.Login,
            params = mapOfCustomParams(
                "Login Source" to success.refScreen,
                "Login Service" to success.service
            )
        )
    }

    fun sendLoginErrorEvent(e: AsStatisticsEvent.LoginError) {
        // Any login error marks the profile Unauthorized, the same state that logout sets through
        // setLoginUserProperties.
        propertyTracker.track(
            ProfileChanged.AuthStateChanged(
                authState = ProfileParams.AuthState.Unauthorized
            )
        )
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.ErrorLogin,
            params = mapOfCustomParams(
                "Login Service" to e.service,
                "Login Source" to e.refScreen,
                "Login Error Code" to e.errorCode,
                "Login Error Domain" to e.errorDomain,
                "Login Error Message" to e.errorMessage,
                "Login Error Type" to e.errorType
            )
        )
    }

    fun sendLogoutEvent() {
        // The property update comes before the AccountLogout event, matching the order of the
        // login paths.
        setLoginUserProperties(ProfileParams.AuthState.Unauthorized)
        statisticsTracker.trackEvent(event = ApiStatisticsEvent.AccountLogout)
    }

    fun sendProfileDeleteEvent() {
        statisticsTracker.trackEvent(event = ApiStatisticsEvent.AccountDelete)
    }

    fun sendGdprRequestEvent() {
        statisticsTracker.trackEvent(event = ApiStatisticsEvent.AccountGdprRequest)
    }

    /**
     * Used by the logout path; it builds the same AuthStateChanged action that the login methods
     * build inline.
     */
    fun setLoginUserProperties(authState: ProfileParams.AuthState) {
        propertyTracker.track(
            action = ProfileChanged.AuthStateChanged(authState = authState)
        )
    }

    fun sendFlightsDeeplinkEvent(deeplink: AsStatisticsEvent.FlightsDeeplink) {
        // All seven deeplink fields are passed unchanged as custom parameters.
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.DeeplinkOpen,
            params = mapOfCustomParams(
                "Deeplink Target" to deeplink.target,
                "Deeplink Marker" to deeplink.marker,
                "Deeplink UTM Source" to deeplink.utmSource,
                "Deeplink UTM Medium" to deeplink.utmMedium,
                "Deeplink UTM Campaign" to deeplink.utmCampaign,
                "Deeplink UTM Content" to deeplink.utmContent,
                "Deeplink URL" to deeplink.url
            )
        )
    }

    fun sendCurrencyChangeEvent(from: String, to: String) {
        // Only the new currency is stored on the profile, uncapitalized; the event carries both
        // values. capitalize changes only the first character, so "usd" is sent as "Usd".
        propertyTracker.track(
            action = ProfileChanged.CurrencyChanged(currency = to)
        )
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.ProfileCurrencyChange,
            params = mapOfCustomParams(
                "from" to from.capitalize(),
                "to" to to.capitalize()
            )
        )
    }

    fun sendMeasuresChangeEvent() {
        // The unit system is read from preferences at call time, so the new value must already be
        // saved before this event is sent. NON_METRIC is reported as IMPERIAL.
        propertyTracker.track(
            action = ProfileChanged.UnitSystemChanged(
                unitSystem = when (appPreferences.unitSystem.get()) {
                    // The when has no else, so it must name every UnitSystem value; adding a value
                    // to that enum needs a branch here.
                    UnitSystem.METRIC -> ProfileParams.UnitSystem.METRIC
                    UnitSystem.NON_METRIC -> ProfileParams.UnitSystem.IMPERIAL
                }
            )
        )
        statisticsTracker.trackEvent(event = ApiStatisticsEvent.ProfileMeasuresChange)
    }

    fun sendFlightsPriceDisplayChange() {
        // Reads totalPricePerPassenger at call time: true maps to PASSENGER and false to TOTAL, so
        // the preference must be stored first.
        propertyTracker.track(
            action = ProfileChanged.FlightsPriceDisplayChanged(
                flightsPriceDisplay = if (appPreferences.totalPricePerPassenger.get()) {
                    ProfileParams.FlightsPriceDisplay.PASSENGER
                } else {
                    ProfileParams.FlightsPriceDisplay.TOTAL
                }
            )
        )
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.ProfileFlightsPriceDisplayChange
        )
    }

    fun sendRegionChangedEvent(originalRegion: Any?, selectedRegion: String?) {
        // Unlike the other profile changes, the event is sent before the property update.
        // originalRegion is typed Any? and reaches the tracker unconverted.
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.ProfileRegionChange,
            params = mapOfCustomParams(
                "Original region" to originalRegion,
                "Selected region" to selectedRegion
            )
        )
        // The profile property ignores both arguments: the locale comes from CoreDefined.getHost
        // on the app object and the country from the JVM default Locale.
        propertyTracker.track(
            action = ProfileChanged.RegionChanged(
                locale = CoreDefined.getHost(deviceDataProvider.getApp()),
                country = Locale.getDefault().country
            )
        )
    }

    fun sendPassengersAutofillEvent(
        searchId: String?,
        offerId: String?,
        clickId: String?,
        gateId: String?,
        isAssisted: Boolean,
        hasDocuments: Boolean,
        isAuthorized: Boolean
    ) {
        // "Click Gate Assisted" is sent as the string "native" or "false", while the two autofill
        // flags are sent as Booleans.
        statisticsTracker.trackEvent(
            event = ApiStatisticsEvent.PassengersAutofill,
            params = mapOfCustomParams(
                "Results ID" to searchId,
                "Offer ID" to offerId,
                "Click ID" to clickId,
                "Gate ID" to gateId,
                "Click Gate Assisted" to if (isAssisted) "native" else "false",
                "Autofill Documents" to hasDocuments,
                "Autofill Auth" to isAuthorized
            )
        )
    }

    // The same error is reported at most once per 10 minutes
    fun sendNetworkError(event: ApiStatisticsEvent, data: NetworkErrorStatisticsData) {
        // The key covers only exception name, message, URL and error code. Reports that differ
        // only in connection type, carrier or headers therefore share one throttle window.
        val networkErrorUniqueId = getNetworkErrorEventUniqueId(data)
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strictly greater than 600000 ms. With a last send at time T, a call at
        // T+300000 or exactly T+600000 is dropped, and one at T+660000 is sent. An unseen key
        // yields 0, so with any current epoch time its first report is sent.
        if (currentTimeMillis - getTimeOfLastSameEvent(networkErrorUniqueId) > TimeUnit.MINUTES.toMillis(10)) {
            // The timestamp is stored only when the event is sent, so dropped repeats do not
            // extend the window. A report at minute 5 after one at minute 0 is dropped, and one at
            // minute 11 is sent.
            networkErrorEventsHistory[networkErrorUniqueId] = System.currentTimeMillis()
            statisticsTracker.trackEvent(
                event = event,
                params = mapOfCustomParams(
                    "Error code" to data.errorCode,
                    "Connection type" to NetworkTypeConverter.convert(data.connectionType),
                    "Carrier" to data.carrier,
                    "Server headers" to data.serverHeaders,
                    "Device headers" to data.deviceHeaders,
                    "URL" to data.url,
                    "Exception name" to data.exceptionName,
                    "Exception message" to data.exceptionMessage
                ),
                operation = if (event == ApiStatisticsEvent.ErrorServerFlights) {
                    // Only ErrorServerFlights increments TicketServerErrors; the assisted error
                    // passes a null operation.
                    StatisticsProperty.Operation.Increment(StatisticsProperty.TicketServerErrors)
                } else {
                    null
                }
            )
        }
    }

    /**
     * A null throwable sends null for both name and message. The name is the class's simple name,
     * for example "IOException" for java.io.IOException.
     */
    fun sendSearchErrorEvent(e: AsStatisticsEvent.SearchError) = statisticsTracker.trackEvent(
        event = ApiStatisticsEvent.ErrorSearchFlights,
        params = mapOfCustomParams(
            "Error code" to e.errorCode,
            "Exception name" to e.throwable?.javaClass?.simpleName,
            "Exception message" to e.throwable?.message
        )
    )

    fun sendGeneralErrorEvent(errorType: String?) = statisticsTracker.trackEvent(
        event = ApiStatisticsEvent.ErrorGeneral,
        params = mapOfCustomParams(
            "Error type" to errorType
        )
    )

    /**
     * Returns 0 for a key that was never recorded or is no longer in the history, which lets the
     * next report pass the 10-minute check.
     */
    fun getTimeOfLastSameEvent(uniqueEventId: String): Long = networkErrorEventsHistory[uniqueEventId] ?: 0L

    fun getNetworkErrorEventUniqueId(data: NetworkErrorStatisticsData): String {
        // Null fields become empty strings, and the four values are concatenated in this order
        // before hashing.
        val uniqueEventString = StringBuilder()
            .append(data.exceptionName ?: "")
            .append(data.exceptionMessage ?: "")
            .append(data.url ?: "")
            .append(data.errorCode ?: "")
            .toString()
        return MD5.getInstance().hash(uniqueEventString)
    }

    /**
     * associate keeps the last value for a repeated name, so ("a" to 1, "a" to 2) yields one entry
     * with value 2. Null values stay in the map, and each string key is then wrapped in
     * StatisticsParam.CustomParam.
     */
    fun mapOfCustomParams(vararg pairs: Pair<String, Any?>): Map<StatisticsParam, Any?> {
        return pairs
            .associate { it.first to it.second }
            .mapKeys { mapEntry -> StatisticsParam.CustomParam(mapEntry.key) }
    }
}
