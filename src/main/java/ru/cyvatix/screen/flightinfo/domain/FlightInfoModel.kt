package ru.cyvatix.screen.flightinfo.domain

import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.api.planes.model.FlightRating

/**
 * What is known about the aircraft of a flight: its cabin width, the cabin's seats and on-board services
 * ([flightInfo]), the aircraft that have flown the flight ([aircraftsInfo]) and its punctuality ([flightRating]).
 */
class FlightInfoModel(
    val aircraftWidthType: AircraftWidthType,
    val flightInfo: FlightInfo? = null,
    val aircraftsInfo: List<AircraftInfo> = emptyList(),
    val flightRating: FlightRating? = null,
) {
    /** Narrow-body (one aisle) or wide-body (two aisles) cabin. */
    enum class AircraftWidthType {
        NARROW, WIDE, UNKNOWN
    }

    /** One aircraft type that has flown the flight and its share (0 to 1) of the flight's departures. */
    data class AircraftInfo(val aircraft: String, val frequency: Float)
}
