package ru.cyvatix.core.search.`object`

import cyvatix.flights.search.engine.model.VehicleType
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * One flight of a v1 ticket: from the [departure] airport to the [arrival] airport, with the local
 * times of both as seconds since the epoch read as UTC (so they show the clock of each airport),
 * and the [aircraft] code when known; the [operatingCarrier]'s IATA code, the flight [number] and its [vehicleType].
 */
class Flight(
    val departure: String,
    val arrival: String,
    val localDepartureTimestamp: Long,
    val localArrivalTimestamp: Long,
    val aircraft: String? = null,
    val operatingCarrier: String = "",
    val number: String = "",
    val vehicleType: VehicleType = VehicleType.PLANE,
) {

    private val localDeparture: LocalDateTime
        get() = LocalDateTime.ofEpochSecond(localDepartureTimestamp, 0, ZoneOffset.UTC)

    /** The local departure date, ISO-8601 ("2024-05-01"). */
    val departureDate: String
        get() = localDeparture.toLocalDate().toString()

    /** The local departure time, ISO-8601 ("09:05"). */
    val departureTime: String
        get() = localDeparture.toLocalTime().toString()

    /** The local departure time as minutes since midnight (0..1439). */
    val departureInMinutesFromDayBeginning: Int
        get() = localDeparture.toLocalTime().toSecondOfDay() / 60
}
