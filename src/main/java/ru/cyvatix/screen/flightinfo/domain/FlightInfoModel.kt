package ru.cyvatix.screen.flightinfo.domain

/** What is known about the aircraft of a flight. */
class FlightInfoModel(
    val aircraftWidthType: AircraftWidthType,
) {
    /** Narrow-body (one aisle) or wide-body (two aisles) cabin. */
    enum class AircraftWidthType {
        NARROW, WIDE, UNKNOWN
    }

    /** One aircraft type that has flown the flight and its share (0 to 1) of the flight's departures. */
    data class AircraftInfo(val aircraft: String, val frequency: Float)
}
