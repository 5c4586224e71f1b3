/*
 * Maps each statistics param to the name it is sent under by the systems that use the common
 * names. The when has no else branch, so it must cover every StatisticsParam case, and a new param
 * will not compile until it gets a branch here.
 */
package cyvatix.common.statistics.api

/**
 * The name a param is sent under by the systems that take the common names: a custom param keeps
 * its own name, the others get their display name.
 */
fun mapCommonParam(param: StatisticsParam): String? = when (param) {
    is StatisticsParam.CustomParam -> param.name
    // Fixed names are words in title case split by spaces, so a param such as CheckInDate goes out
    // as "Check In Date".
    StatisticsParam.Adults -> "Adults"
    StatisticsParam.AndroidBuild -> "Android Build"
    StatisticsParam.App -> "App"
    StatisticsParam.BuildVersion -> "Build Version"
    StatisticsParam.CheckInDate -> "Check In Date"
    StatisticsParam.CheckOutDate -> "Check Out Date"
    StatisticsParam.Children -> "Children"
    StatisticsParam.City -> "City"
    StatisticsParam.ConnectionType -> "Connection Type"
    // ID stays in capitals here, unlike the title case of the other names.
    StatisticsParam.ContentId -> "Content ID"
    StatisticsParam.ContentType -> "Content Type"
    StatisticsParam.Country -> "Country"
    StatisticsParam.DepartingArrival -> "Departing Arrival"
    StatisticsParam.DepartingDeparture -> "Departing Departure"
    StatisticsParam.Destination -> "Destination"
    StatisticsParam.Duration -> "Duration"
    StatisticsParam.Infants -> "Infants"
    StatisticsParam.LaunchMethod -> "Launch Method"
    StatisticsParam.LastScreen -> "Last Screen"
    StatisticsParam.Link -> "Link"
    StatisticsParam.LocationAllowed -> "Location Allowed"
    StatisticsParam.Marker -> "Marker"
    StatisticsParam.Nights -> "Nights"
    StatisticsParam.Origin -> "Origin"
    StatisticsParam.Passengers -> "Passengers"
    StatisticsParam.ProfileCreated -> "Profile Created"
    StatisticsParam.Region -> "Region"
    StatisticsParam.ReturningArrival -> "Returning Arrival"
    StatisticsParam.ReturningDeparture -> "Returning Departure"
    StatisticsParam.TravelClass -> "Travel Class"
    StatisticsParam.TravelEnd -> "Travel End"
    StatisticsParam.TravelStart -> "Travel Start"
}
