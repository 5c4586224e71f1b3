/*
 * Names the user properties the app sets, each by the name it is sent under. The Operation
 * subclasses wrap a property so it can be raised or lowered as a counter.
 */
package cyvatix.common.statistics.api

/**
 * A user property; withAppPrefix puts the app's prefix before the name (see CompositeTracker).
 */
sealed class StatisticsProperty(val name: String, val withAppPrefix: Boolean = false) {
    /**
     * withAppPrefix defaults to false, so properties such as this one keep their name exactly as
     * written.
     */
    object AndroidMeasures : StatisticsProperty("Android Measures")
    object AuthMethod : StatisticsProperty("Auth Method")
    object AuthUserID : StatisticsProperty("Auth User ID")
    object Authed : StatisticsProperty("Authed")
    object Currency : StatisticsProperty("Currency")
    /**
     * One of five properties whose name is "Test " followed by a lowercase key. The string is used
     * exactly as written, including spaces, hyphens and underscores.
     */
    object DirectTicketsSchedule : StatisticsProperty("Test direct_tickets_schedule")
    /**
     * One of eight properties with withAppPrefix = true. Each of them counts sessions, opens,
     * requests, results or server errors.
     */
    object ExploreOpens : StatisticsProperty("Explore Opens", withAppPrefix = true)
    object FlightsHost : StatisticsProperty("Flights Host")
    object FlightsPriceDisplay : StatisticsProperty("Flights Price Display")
    object FlightsRequests : StatisticsProperty("Flights Requests", withAppPrefix = true)
    object FlightsResults : StatisticsProperty("Flights Results", withAppPrefix = true)
    object FlightsSessions : StatisticsProperty("Flights Sessions", withAppPrefix = true)
    object FlightsToken : StatisticsProperty("Flights Token")
    object HotelsInstantSessions : StatisticsProperty("Hotels Instant Sessions", withAppPrefix = true)
    object HotelsPriceDisplay : StatisticsProperty("Hotels Price Display")
    object HotelsServerErrors : StatisticsProperty("Hotels Server Errors", withAppPrefix = true)
    object HotelsSessions : StatisticsProperty("Hotels Sessions", withAppPrefix = true)
    object InstallAgency : StatisticsProperty("Install Agency")
    object InstallCampaign : StatisticsProperty("Install Campaign")
    object InstallDate : StatisticsProperty("Install Date")
    object InstallDeeplink : StatisticsProperty("Install Deeplink")
    object InstallFromInstant : StatisticsProperty("Install From Instant")
    object InstallMarker : StatisticsProperty("Install Marker")
    object InstallMediaSource : StatisticsProperty("Install Media Source")
    object InstallType : StatisticsProperty("Install Type")
    object IxdeLiaAds : StatisticsProperty("Test android_jet_radar_ads")
    object RedesignBadges : StatisticsProperty("Test badges_redesign_2")
    object HotelNavigation : StatisticsProperty("Test hotel_navigation")
    object RegionSettings : StatisticsProperty("Region Settings")
    object SearchResultsType : StatisticsProperty("Test avs-exp-searchType")
    object StartDate : StatisticsProperty("Start Date")
    object StartVersion : StatisticsProperty("Start Version")
    /**
     * Counts ticket server errors with the app prefix, like HotelsServerErrors.
     */
    object TicketServerErrors : StatisticsProperty("Ticket Server Errors", withAppPrefix = true)

    /** A counter change of a property: +1 or -1. */
    sealed class Operation(val property: StatisticsProperty) {
        // Increment and Decrement carry only the property and no amount. The subclass alone sets
        // the direction of the change.
        class Increment(property: StatisticsProperty) : Operation(property)
        class Decrement(property: StatisticsProperty) : Operation(property)
    }
}
