package ru.cyvatix.api.planes.model

/**
 * What the planes service knows about one flight: its cabin's seats and on-board services, the
 * aircraft that have flown it (each equipment code with its share, 0 to 1, of the flight's departures)
 * and its punctuality; each null when unknown.
 */
class FlightDetails(
    val flightInfo: FlightInfo?,
    val aircrafts: Map<String, Float>?,
    val rating: FlightRating?,
)
