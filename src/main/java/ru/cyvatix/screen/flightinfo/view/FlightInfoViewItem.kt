package ru.cyvatix.screen.flightinfo.view

import ru.cyvatix.api.planes.model.Amenities
import ru.cyvatix.api.planes.model.FlightInfo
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
}
