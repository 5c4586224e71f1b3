/*
 * Groups the statistics events under one sealed type, so handling code can match every kind in an
 * exhaustive when. Kinds without data are singleton objects. The rest are classes whose fields
 * hold what the event reports, mostly nullable, so unknown values can be passed as null.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.model.PassengersStatsModel

/** The app's own statistics events, which AsAppStatistics turns into tracker events. */
sealed class AsStatisticsEvent : StatisticsEvent {

    class LoginOpen(val refScreen: String?) : AsStatisticsEvent()

    class LoginStart(val refScreen: String?, val service: String?) : AsStatisticsEvent()

    class LoginSuccess(
        val isFirstLogin: Boolean,
        val refScreen: String?,
        val service: String?,
        val userId: String?,
    ) : AsStatisticsEvent()

    /** [service] is the social network's code. */
    class LoginError(
        val errorCode: Int?,
        val errorMessage: String?,
        val errorDomain: String?,
        val errorType: String?,
        val refScreen: String?,
        val service: String?,
    ) : AsStatisticsEvent()

    /**
     * An object holds no data and is one shared instance, so a when matches it by equality rather
     * than by an is check.
     */
    object Logout : AsStatisticsEvent()

    /** Sign-in met no connection; AsAppStatistics sends nothing for it. */
    object NoConnection : AsStatisticsEvent()

    object ProfileDelete : AsStatisticsEvent()

    object RequestGdpr : AsStatisticsEvent()

    class Passengers(val passengersModel: PassengersStatsModel) : AsStatisticsEvent()

    object MeasuresChange : AsStatisticsEvent()

    class CurrencyChange(val fromCurrency: String, val toCurrency: String) : AsStatisticsEvent()

    object FlightsPriceDisplayChange : AsStatisticsEvent()

    /**
     * originalRegion is typed Any?, so a value of any type, or null, may be passed.
     */
    class RegionChange(val originalRegion: Any?, val selectedRegion: String?) : AsStatisticsEvent()

    class Autofill(
        val searchId: String?,
        val offerId: String?,
        val clickId: String?,
        val gateId: String?,
        val isAssisted: Boolean,
        val hasDocuments: Boolean,
        val isAuthorized: Boolean,
    ) : AsStatisticsEvent()

    /** A deep link the app was opened with; [url] is the whole [uri]. */
    class FlightsDeeplink(
        val target: String?,
        val marker: String?,
        val utmSource: String?,
        val utmMedium: String?,
        val utmCampaign: String?,
        val utmContent: String?,
        uri: String?,
    ) : AsStatisticsEvent() {
        // A plain stored property set once at construction; the uri parameter itself is not kept.
        val url: String? = uri
    }

    object ExploreSession : AsStatisticsEvent()

    object FlightsSession : AsStatisticsEvent()

    object CarsSession : AsStatisticsEvent()

    /**
     * Holds a reference to the NetworkErrorStatisticsData object, whose fields are var, so changes
     * made to that object after the event is built show in the event.
     */
    class NetworkError(val networkErrorData: NetworkErrorStatisticsData) : AsStatisticsEvent()

    class SearchError(val errorCode: String?, val throwable: Throwable?) : AsStatisticsEvent()

    /**
     * All four values are nullable, so the event can be sent with none of them known.
     */
    class NotificationSend(val referrer: String?, val type: String?, val tab: String?, val searchId: String?) : AsStatisticsEvent()

    class GeneralError(val errorType: String?) : AsStatisticsEvent()
}
