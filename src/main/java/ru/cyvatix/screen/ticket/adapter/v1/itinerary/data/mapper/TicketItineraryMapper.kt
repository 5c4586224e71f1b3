package ru.cyvatix.screen.ticket.adapter.v1.itinerary.data.mapper

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.domain.model.Carrier
import ru.cyvatix.screen.ticket.domain.model.Location
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Transfer.Hint

/**
 * A v1 ticket's legs as itinerary segments: each flight followed by the stop before the next, with
 * the airport and airline names that [dataProvider] gives. A v1 flight carries no duration of its
 * own: a one-flight leg takes the leg's duration, the flights of a longer leg their local times'
 * difference. A stop between two airports is marked as an airport change.
 */
internal class TicketItineraryMapper(private val dataProvider: TicketDataProvider) {

    fun map(segments: List<ProposalSegment>): List<ItinerarySegment> {
        val airports = dataProvider.airports()
        val airlines = dataProvider.airlines()
        fun location(iata: String) = Location(iata, airports[iata]?.name ?: iata, airports[iata]?.cityName.orEmpty())
        return segments.map { segment ->
            val steps = mutableListOf<SegmentStep>()
            segment.flights.forEachIndexed { index, flight ->
                if (index > 0) {
                    val previous = segment.flights[index - 1]
                    steps += SegmentStep.Transfer(
                        duration = Duration.ofSeconds(flight.localDepartureTimestamp - previous.localArrivalTimestamp),
                        arrival = location(previous.arrival),
                        departure = location(flight.departure),
                        hints = listOfNotNull(Hint.AirportChangingTransferHint(flight.vehicleType).takeIf { previous.arrival != flight.departure }),
                    )
                }
                steps += SegmentStep.Flight(
                    origin = location(flight.departure),
                    destination = location(flight.arrival),
                    departureDateTime = flight.local(flight.localDepartureTimestamp),
                    arrivalDateTime = flight.local(flight.localArrivalTimestamp),
                    duration = if (segment.flights.size == 1) Duration.ofMinutes(segment.duration.toLong())
                    else Duration.ofSeconds(flight.localArrivalTimestamp - flight.localDepartureTimestamp),
                    carrier = Carrier(flight.operatingCarrier, airlines[flight.operatingCarrier]?.name ?: flight.operatingCarrier, null),
                    vehicleType = flight.vehicleType,
                    technicalStops = emptyList(),
                    number = flight.number,
                )
            }
            ItinerarySegment(steps)
        }
    }

    private fun Flight.local(timestamp: Long): LocalDateTime = LocalDateTime.ofEpochSecond(timestamp, 0, ZoneOffset.UTC)
}
