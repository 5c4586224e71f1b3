package cyvatix.flights.search.filters.domain.filters.ticket

import cyvatix.common.filters.base.FilterGroup
import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.flights.search.engine.model.Carrier
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.filters.domain.filters.base.AnyOfFilterGroup
import cyvatix.search.shared.modelids.VehicleCode
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime

/** The ticket's segments a filter looks at: all of them, or the one given (open-jaw). */
private fun Ticket.segmentsOf(segmentIndex: Int?): List<TicketSegment> =
    if (segmentIndex == null) segments else listOfNotNull(segments.getOrNull(segmentIndex))

/**
 * Tickets by a time of day on one segment, read by [timeOf]; the initial range spans the tickets'
 * earliest to latest. Tickets without that segment pass.
 */
abstract class SegmentTimeFilter(
    tickets: List<Ticket>,
    val segmentIndex: Int,
    private val timeOf: (TicketSegment) -> LocalTime,
) : FilterWithParams<Ticket, ClosedRange<LocalTime>>(
    tickets.mapNotNull { it.segments.getOrNull(segmentIndex)?.takeIf { s -> s.flights.isNotEmpty() }?.let(timeOf) }.let { times ->
        if (times.isEmpty()) null else times.minOrNull()!!..times.maxOrNull()!!
    }
) {
    override fun passes(item: Ticket): Boolean {
        val range = params ?: return true
        val segment = item.segments.getOrNull(segmentIndex)?.takeIf { it.flights.isNotEmpty() } ?: return true
        return timeOf(segment) in range
    }
}

/** Tickets by the local departure time of the segment's first flight. */
class DepartureTimeFilter(tickets: List<Ticket>, segmentIndex: Int) :
    SegmentTimeFilter(tickets, segmentIndex, { it.flights.first().departureDateTime.toLocalTime() })

/** Tickets by the local arrival time of the segment's last flight. */
class ArrivalTimeFilter(tickets: List<Ticket>, segmentIndex: Int) :
    SegmentTimeFilter(tickets, segmentIndex, { it.flights.last().arrivalDateTime.toLocalTime() })

/**
 * Tickets by their travel time (of the whole ticket, or of the one segment given); the initial
 * range spans the shortest to the longest.
 */
class DurationFilter(
    tickets: List<Ticket>,
    private val segmentIndex: Int? = null,
) : FilterWithParams<Ticket, ClosedRange<Duration>>(
    tickets.mapNotNull { durationOf(it, segmentIndex) }.let { durations ->
        if (durations.isEmpty()) null else durations.minOrNull()!!..durations.maxOrNull()!!
    }
) {
    override fun passes(item: Ticket): Boolean {
        val range = params ?: return true
        val duration = durationOf(item, segmentIndex) ?: return true
        return duration in range
    }
}

private fun durationOf(ticket: Ticket, segmentIndex: Int?): Duration? {
    if (segmentIndex == null) return ticket.duration
    val segment = ticket.segments.getOrNull(segmentIndex)?.takeIf { it.flights.isNotEmpty() } ?: return null
    return segment.duration
        ?: Duration.between(segment.flights.first().departureDateTime, segment.flights.last().arrivalDateTime)
}

/** One airport where the ticket departs, arrives or stops. */
class AirportFilter(val iata: String, private val airportsOf: (Ticket) -> List<String>) : FilterWithoutParams<Ticket>() {
    override fun passes(item: Ticket): Boolean = iata in airportsOf(item)
}

/** The airports of departure, of arrival and of the stops, each kind checkable on its own. */
class AirportsFilterGroup(
    tickets: List<Ticket>,
    segmentIndex: Int? = null,
) : FilterGroup<Ticket, AnyOfFilterGroup<Ticket, AirportFilter>>(
    listOf<(Ticket) -> List<String>>(
        { ticket -> ticket.segmentsOf(segmentIndex).mapNotNull { it.flights.firstOrNull()?.origin?.code?.code } },
        { ticket -> ticket.segmentsOf(segmentIndex).mapNotNull { it.flights.lastOrNull()?.destination?.code?.code } },
        { ticket -> ticket.segmentsOf(segmentIndex).flatMap { it.transfers }.map { it.origin.code.code } },
    ).map { airportsOf ->
        AnyOfFilterGroup(tickets.flatMap(airportsOf).distinct().map { AirportFilter(it, airportsOf) })
    }
) {
    val departures: List<AirportFilter> get() = childFilters[0].childFilters
    val arrivals: List<AirportFilter> get() = childFilters[1].childFilters
    val stopovers: List<AirportFilter> get() = childFilters[2].childFilters
}

/** One airline: checked, the tickets with its flights pass (with the other checked ones). */
class CarrierFilter(val carrier: Carrier) : FilterWithoutParams<Ticket>() {
    val iata: String get() = carrier.code.origin

    override fun passes(item: Ticket): Boolean = item.allFlights.any { it.carrier.code == carrier.code }
}

/** The airlines flying the tickets, each one checkable. */
class CarriersFilterGroup(tickets: List<Ticket>) : AnyOfFilterGroup<Ticket, CarrierFilter>(
    tickets.flatMap { it.allFlights }.map { it.carrier }.distinctBy { it.code }.map(::CarrierFilter)
)

/** One aircraft model: checked, the tickets flown on it pass (with the other checked ones). */
class VehicleModelFilter(val code: VehicleCode, val title: String?) : FilterWithoutParams<Ticket>() {
    override fun passes(item: Ticket): Boolean = item.allFlights.any { it.vehicle.code == code }
}

/** The aircraft models of the tickets' flights, each one checkable. */
class VehicleModelsFilterGroup(tickets: List<Ticket>) : AnyOfFilterGroup<Ticket, VehicleModelFilter>(
    tickets.flatMap { it.allFlights }.map { it.vehicle }.distinctBy { it.code }.map { VehicleModelFilter(it.code, it.name) }
)
