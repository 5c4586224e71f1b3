/*
 * Names each analytics event for every tracking system that records it. Each event holds one
 * TrackingSystemData per system, and a system with no entry does not record the event. Fixed app
 * events are objects here. Features subclass StatisticsEvent, or build Custom events, for names of
 * their own. The data list is the only state, and it is set once at construction.
 */
package cyvatix.common.statistics.api

/**
 * An analytics event with the name each tracking system knows it by. Systems with no entry
 * here drop the event. Features define their own events as subclasses (FindTicketStatisticsEvent).
 */
abstract class StatisticsEvent(vararg trackingSystemData: TrackingSystemData) {

    /**
     * Copies the vararg into a list in the order given. An event built with no arguments has an
     * empty list, so no system records it. The one-argument constructor below passes its system
     * through this same path.
     */
    val trackingSystemData: List<TrackingSystemData> = trackingSystemData.toList()

    /** An event that one system knows, as the features' own events name it. */
    constructor(system: TrackingSystemData) : this(*arrayOf(system))

    /**
     * Account events go to Snowplow only, under category "account", and the action tells them
     * apart.
     */
    object AccountDelete : StatisticsEvent(TrackingSystemData.Snowplow(action = "delete", category = "account"))
    object AccountGdprRequest : StatisticsEvent(TrackingSystemData.Snowplow(action = "gdpr_request", category = "account"))
    object AccountLoginOpen : StatisticsEvent(TrackingSystemData.Snowplow(action = "login_open", category = "account"))
    object AccountLoginStart : StatisticsEvent(TrackingSystemData.Snowplow(action = "login_start", category = "account"))
    object AccountLogout : StatisticsEvent(TrackingSystemData.Snowplow(action = "logout", category = "account"))
    /**
     * CarsSession, FlightsSession and HotelsSession share the action "session" and differ only in
     * category, so a reader must check both fields to tell them apart.
     */
    object CarsSession : StatisticsEvent(TrackingSystemData.Snowplow(action = "session", category = "cars"))
    /**
     * Six events here go to both Firebase and Snowplow: DeeplinkOpen, FlightsResults, Install,
     * Login, SearchStart and SignUp. The Firebase name can differ from the Snowplow action, as
     * with FlightsResults, which is "view_search_results" in Firebase and "results" in Snowplow.
     */
    object DeeplinkOpen : StatisticsEvent(TrackingSystemData.Firebase("deeplink_open"), TrackingSystemData.Snowplow(action = "deeplink_open", category = "app"))
    /**
     * Error events share the category "error", and the action names the area that failed.
     */
    object ErrorAssisted : StatisticsEvent(TrackingSystemData.Snowplow(action = "assisted", category = "error"))
    object ErrorGeneral : StatisticsEvent(TrackingSystemData.Snowplow(action = "general", category = "error"))
    object ErrorLogin : StatisticsEvent(TrackingSystemData.Snowplow(action = "login", category = "error"))
    object ErrorSearchFlights : StatisticsEvent(TrackingSystemData.Snowplow(action = "search_flights", category = "error"))
    object ErrorServerFlights : StatisticsEvent(TrackingSystemData.Snowplow(action = "server_flights", category = "error"))
    object ErrorServerHotels : StatisticsEvent(TrackingSystemData.Snowplow(action = "server_hotels", category = "error"))
    object ExploreOpen : StatisticsEvent(TrackingSystemData.Snowplow(action = "open", category = "explore"))
    /**
     * Filed under category "search" rather than "flights", together with SearchIdGranted,
     * SearchStart and SearchSuccess.
     */
    object FirstTicketsArrived : StatisticsEvent(TrackingSystemData.Snowplow(action = "first_tickets_arrived", category = "search"))
    object FlightsChartClose : StatisticsEvent(TrackingSystemData.Snowplow(action = "chart_close", category = "flights"))
    object FlightsChartOpen : StatisticsEvent(TrackingSystemData.Snowplow(action = "chart_open", category = "flights"))
    object FlightsRequest : StatisticsEvent(TrackingSystemData.Snowplow(action = "request", category = "flights"))
    object FlightsResults : StatisticsEvent(TrackingSystemData.Firebase("view_search_results"), TrackingSystemData.Snowplow(action = "results", category = "flights"))
    object FlightsResultsCached : StatisticsEvent(TrackingSystemData.Snowplow(action = "results_cached", category = "flights"))
    object FlightsSession : StatisticsEvent(TrackingSystemData.Snowplow(action = "session", category = "flights"))
    object HotelsSession : StatisticsEvent(TrackingSystemData.Snowplow(action = "session", category = "hotels"))
    /**
     * Firebase gets "app_install", while Snowplow gets action "install" under category "app".
     */
    object Install : StatisticsEvent(TrackingSystemData.Firebase("app_install"), TrackingSystemData.Snowplow(action = "install", category = "app"))
    object InstantAppInstallClick : StatisticsEvent(TrackingSystemData.Snowplow(action = "instant_install_click", category = "app"))
    object Login : StatisticsEvent(TrackingSystemData.Firebase("login"), TrackingSystemData.Snowplow(action = "login", category = "account"))
    object NotificationSend : StatisticsEvent(TrackingSystemData.Snowplow(action = "send", category = "notification"))
    /**
     * The action "delete" is also used under category "account", so the category decides which
     * event this is.
     */
    object PassengersAdd : StatisticsEvent(TrackingSystemData.Snowplow(action = "add", category = "passengers"))
    object PassengersAutofill : StatisticsEvent(TrackingSystemData.Snowplow(action = "autofill", category = "passengers"))
    object PassengersDelete : StatisticsEvent(TrackingSystemData.Snowplow(action = "delete", category = "passengers"))
    object PassengersEdit : StatisticsEvent(TrackingSystemData.Snowplow(action = "edit", category = "passengers"))
    /**
     * Filed under category "explore", together with ExploreOpen.
     */
    object PricesLoad : StatisticsEvent(TrackingSystemData.Snowplow(action = "prices_load", category = "explore"))
    /**
     * Profile events record changes to settings under category "profile": currency, price display,
     * measures and region.
     */
    object ProfileCurrencyChange : StatisticsEvent(TrackingSystemData.Snowplow(action = "currency_change", category = "profile"))
    object ProfileFlightsPriceDisplayChange : StatisticsEvent(TrackingSystemData.Snowplow(action = "flights_price_display_change", category = "profile"))
    object ProfileHotelsPriceDisplayChange : StatisticsEvent(TrackingSystemData.Snowplow(action = "hotels_price_display_change", category = "profile"))
    object ProfileMeasuresChange : StatisticsEvent(TrackingSystemData.Snowplow(action = "measures_change", category = "profile"))
    object ProfileRegionChange : StatisticsEvent(TrackingSystemData.Snowplow(action = "region_change", category = "profile"))
    /**
     * The schedule widget events sit under category "flights", and each action starts with
     * "schedule_widget_".
     */
    object ScheduleWidgetAirlineClick : StatisticsEvent(TrackingSystemData.Snowplow(action = "schedule_widget_airline_click", category = "flights"))
    object ScheduleWidgetHideClick : StatisticsEvent(TrackingSystemData.Snowplow(action = "schedule_widget_hide_click", category = "flights"))
    object ScheduleWidgetShow : StatisticsEvent(TrackingSystemData.Snowplow(action = "schedule_widget_show", category = "flights"))
    object ScheduleWidgetShowMoreClick : StatisticsEvent(TrackingSystemData.Snowplow(action = "schedule_widget_show_more_click", category = "flights"))
    object SearchIdGranted : StatisticsEvent(TrackingSystemData.Snowplow(action = "id_granted", category = "search"))
    /**
     * Firebase gets the name "search" when the search starts. SearchSuccess goes to Snowplow only.
     */
    object SearchStart : StatisticsEvent(TrackingSystemData.Firebase("search"), TrackingSystemData.Snowplow(action = "start", category = "search"))
    object SearchSuccess : StatisticsEvent(TrackingSystemData.Snowplow(action = "success", category = "search"))
    object SignUp : StatisticsEvent(TrackingSystemData.Firebase("sign_up"), TrackingSystemData.Snowplow(action = "sign_up", category = "account"))

    /** An event named by its sender, such as the assisted-booking screens' events. */
    class Custom(vararg trackingSystemData: TrackingSystemData) : StatisticsEvent(*trackingSystemData)
}
