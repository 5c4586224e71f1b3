/*
 * Turns the booking init data's ticket into the flat, ordered list of rows that the ticket screen
 * renders. Each segment gives a title row, then its flights, with a layover row between
 * consecutive flights of that segment. City and airport names come from the airports map of the
 * init params, keyed by airport code. Airlines come from the init data, and aircraft models from
 * the planes repository. A code missing from these maps gives null, or an empty string where
 * orEmpty is applied, instead of failing.
 */
package cyvatix.flights.booking.assisted.ticket

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.ticket.model.TicketFlightItem
import cyvatix.flights.booking.assisted.ticket.model.TicketItem
import cyvatix.flights.booking.assisted.ticket.model.TicketLayoverItem
import cyvatix.flights.booking.assisted.ticket.model.TicketTitleItem
import javax.inject.Inject
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.plane.PlanesRepository

class TicketInteractor @Inject constructor(
        val planesRepository: PlanesRepository,
        val remoteConfigRepository: AsRemoteConfigRepository,
        val assistedBookingInitDataRepository: AssistedBookingInitDataRepository,
        assistedBookingInitParams: AssistedBookingInitParams
) {

    val airports: Map<String, AssistedBookingInitParams.Airport> = assistedBookingInitParams.airports

    fun loadData(): List<TicketItem> {
        return ticketItems(assistedBookingInitDataRepository.getInitData())
    }

    /**
     * Example: one segment with flights A, B and C gives title, A, layover(A,B), B, layover(B,C),
     * C, and every flight row carries index 0.
     */
    fun ticketItems(data: AssistedBookingInitData): List<TicketItem> {
        val items = mutableListOf<TicketItem>()
        data.ticket.segments.forEachIndexed { index, segment ->
            items.add(createSegmentHeaderViewModel(segment))
            segment.flights.forEachIndexed { flightIndex, flight ->
                items.add(createFlightViewModel(flight, data.airlines, planesRepository.aircrafts,
                        index, remoteConfigRepository.isAircraftFilterEnabled))
                // The last flight of a segment gets no layover after it, so layovers never join
                // two segments.
                if (flightIndex != segment.flights.size - 1) {
                    items.add(createTransferViewModel(flight, segment.flights[flightIndex + 1]))
                }
            }
        }
        return items
    }

    fun createSegmentHeaderViewModel(segment: AssistedBookingInitData.Ticket.Segment): TicketTitleItem {
        val segmentFlights = segment.flights
        // A segment must hold at least one flight, since first() and last() throw on an empty
        // list.
        val firstFlight = segmentFlights.first()
        val lastFlight = segmentFlights.last()
        val from = airports[firstFlight.departure]?.cityName.orEmpty()
        val to = airports[lastFlight.arrival]?.cityName.orEmpty()
        // Adds only flight durations and leaves layover time out, so flights of 90 and 120 give
        // 210.
        val segmentDuration = segmentFlights.map { it.duration }.sum()

        with(segment) {
            return TicketTitleItem(
                    departureCity = from,
                    arrivalCity = to,
                    duration = segmentDuration
            )
        }
    }

    fun createFlightViewModel(
            flight: AssistedBookingInitData.Ticket.Flight,
            airlines: Map<String, AssistedBookingInitData.Airline>,
            aircratfs: Map<String, Aircraft>,
            segmentIndex: Int,
            equipmentHasPriority: Boolean
    ): TicketFlightItem {
        // Looked up by the operating carrier code, so the name shown is that of the carrier that
        // flies the plane.
        val airline = airlines[flight.operatedBy]
        val departureAirport = airports[flight.departure]
        val arrivalAirport = airports[flight.arrival]

        val operatingAirline = airline?.name.orEmpty()

        val equipment = aircratfs[flight.equipment]?.model

        return TicketFlightItem(
                number = flight.number,
                duration = flight.duration,
                operatingAirline = if (equipmentHasPriority) equipment ?: operatingAirline
                else operatingAirline,

                operatedBy = flight.operatedBy,
                departureDate = flight.departureDate,
                departureTime = flight.departureTime,
                departureCity = departureAirport?.cityName,
                departureAirport = departureAirport?.name,
                departureIata = flight.departure,
                arrivalDate = flight.arrivalDate,
                arrivalTime = flight.arrivalTime,
                arrivalCity = arrivalAirport?.cityName,
                arrivalAirport = arrivalAirport?.name,
                arrivalIata = flight.arrival,
                segmentIndex = segmentIndex,
                technicalStops = flight.technicalStops.map {
                    // Stop cities use the same airports map, and an unknown code leaves city null
                    // while keeping the code.
                    TicketFlightItem.TechnicalStopModel(
                            iata = it.airportCode,
                            city = airports[it.airportCode]?.cityName
                    )
                }
        )
    }

    fun createTransferViewModel(
            from: AssistedBookingInitData.Ticket.Flight,
            to: AssistedBookingInitData.Ticket.Flight
    ): TicketLayoverItem {
        // The layover is placed at the next flight's airport, and its time is that flight's delay.
        val airport = airports[to.departure]
        return TicketLayoverItem(
                layoverTime = to.delay,
                city = airport?.cityNamePr,
                cityIata = to.departure,
                airport = airport?.name.orEmpty(),
                isSameAirport = from.arrival == to.departure
        )

    }
}
