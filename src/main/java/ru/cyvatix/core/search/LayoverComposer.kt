package ru.cyvatix.core.search

import cyvatix.flights.search.layovers.Layover
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment

/** Builds the stops of a v1 ticket's leg from its flights. */
class LayoverComposer {

    /**
     * One stop between each two flights of [segment], in order: where the first lands and the next
     * takes off (another airport on an airport change), when it lands (local time) and how long
     * the stop takes (between the two local times). [airports] are the search's airports by code;
     * the stops are named by their codes, so they are not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildLayoversForSegment(segment: ProposalSegment, airports: Map<String, AirportData>): List<Layover> =
        segment.flights.zipWithNext { arriving, leaving ->
            Layover(
                arrivalAirport = arriving.arrival,
                departureAirport = leaving.departure,
                arrivalDateTime = LocalDateTime.ofEpochSecond(arriving.localArrivalTimestamp, 0, ZoneOffset.UTC),
                duration = Duration.ofSeconds(leaving.localDepartureTimestamp - arriving.localArrivalTimestamp),
            )
        }
}
