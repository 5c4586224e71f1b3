package ru.cyvatix.screen.flightinfo.domain

/** What is known about the aircraft of a flight. */
class FlightInfoModel(
    val aircraftWidthType: AircraftWidthType,
) {
    /** Narrow-body (one aisle) or wide-body (two aisles) cabin. */
    enum class AircraftWidthType {
        NARROW, WIDE, UNKNOWN
    }
}
