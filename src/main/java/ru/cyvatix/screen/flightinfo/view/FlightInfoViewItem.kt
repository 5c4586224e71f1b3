package ru.cyvatix.screen.flightinfo.view

import ru.cyvatix.api.planes.model.Amenities
import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.api.planes.model.FlightRating
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel.AircraftWidthType

/** A row of the flight info sheet. */
sealed class FlightInfoViewItem {

    /**
     * The header: the marketing carrier's code and flight number, the flight's duration in minutes,
     * the plane's name (empty when unknown) and its cabin width.
     */
    data class FlightAircraftDetails(
        val marketingCarrier: String,
        val flightNumber: String,
        val flightDuration: Int,
        val planeName: String,
        val aircraftWidthType: AircraftWidthType,
    ) : FlightInfoViewItem()

    data class FlightAmenitiesDetails(val amenities: Amenities) : FlightInfoViewItem()

    /** The seats block: pitch, width and the row scheme, each shown when known. */
    data class FlightSeatsDetails(val flightInfo: FlightInfo) : FlightInfoViewItem()

    /** The aircraft that have flown the flight, as a chart of their shares. */
    data class FlightAircraftHistoryStats(val aircraftsInfo: List<FlightInfoModel.AircraftInfo>) : FlightInfoViewItem()

    /** The flight's baggage allowance on the ticket's offer. */
    data class FlightBaggageDetails(val baggageInfo: BaggageInfo) : FlightInfoViewItem()

    /** The flight's punctuality: its share of arrivals on time and the average delay of the late ones. */
    data class FlightPunctualityDetails(val flightRating: FlightRating) : FlightInfoViewItem()

    /** Stands in for the detail sections while they load. */
    object FlightInfoLoading : FlightInfoViewItem()

    /** Follows the detail sections: they are what the planes service knows, which may differ on the day. */
    object FlightInfoDisclaimer : FlightInfoViewItem()

    /** Nothing is known about the flight beyond its header. */
    object FlightInfoEmpty : FlightInfoViewItem()
}
