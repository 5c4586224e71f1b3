package ru.cyvatix.core.utils

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.core.search.`object`.Proposal

/** The ticket's first flight (of its first leg). */
val Proposal.firstFlight: Flight
    get() = segments.first().flights.first()

/** The first flight of the ticket's last leg: the return flight on a round trip. */
val Proposal.lastFlight: Flight
    get() = segments.last().flights.first()

/** The flight's local departure date and time. */
val Flight.departureDateTime: LocalDateTime
    get() = LocalDateTime.ofEpochSecond(localDepartureTimestamp, 0, ZoneOffset.UTC)

/** What names the flight to the flight-info lookups: its number, operating carrier and vehicle. */
fun Flight.toFlightMeta(): FlightMeta = FlightMeta(number, operatingCarrier, vehicleType)

/** What names each flight of the ticket, leg by leg, in order. */
fun Proposal.extractFlightMetas(): List<FlightMeta> = allFlights.map { it.toFlightMeta() }
