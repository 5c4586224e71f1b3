/*
 * Turns each v2 ticket segment into an ordered list of itinerary steps, with flight i followed by
 * transfer i. Flight locations come from the Airport objects the flights carry. The airports map
 * only supplies city names for technical stops. Transfer tags become hints through toHint, which
 * drops the tags that have no hint. The mapper holds no state.
 */
package ru.cyvatix.screen.ticket.adapter.v2.itinerary.data.mapper

import cyvatix.flights.search.engine.model.Flight
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.Transfer
import cyvatix.flights.search.engine.model.TransferTag
import cyvatix.flights.search.engine.model.VehicleType
import cyvatix.shared.places.Airport
import cyvatix.shared.places.LocationIata
import ru.cyvatix.screen.ticket.domain.model.Carrier
import ru.cyvatix.screen.ticket.domain.model.Location
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Transfer.Hint
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.TechnicalStop

/**
 * A v2 ticket's segments as itinerary segments: each flight followed by the transfer to the next.
 */
internal class ItineraryMapper {

    operator fun invoke(ticket: Ticket, airports: Map<LocationIata, Airport>): List<ItinerarySegment> =
        ticket.segments.map { segment ->
            val steps = mutableListOf<SegmentStep>()
            segment.flights.forEachIndexed { index, flight ->
                steps += flight.toStep(airports)
                // The takeIf drops any transfer at or after the last flight's index. Three flights
                // and two transfers give F0 T0 F1 T1 F2. A missing transfer leaves two flights
                // adjacent.
                segment.transfers.getOrNull(index)?.takeIf { index < segment.flights.lastIndex }?.let { steps += it.toStep() }
            }
            ItinerarySegment(steps)
        }

    /**
     * The duration is the flight's own, not derived from its times. A carrier without a name shows
     * its code, and its color is the light brand color.
     */
    private fun Flight.toStep(airports: Map<LocationIata, Airport>) = SegmentStep.Flight(
        origin = origin.toLocation(),
        destination = destination.toLocation(),
        departureDateTime = departureDateTime.toLocalDateTime(),
        arrivalDateTime = arrivalDateTime.toLocalDateTime(),
        duration = duration,
        carrier = Carrier(
            iata = carrier.code.origin,
            name = carrier.name?.default ?: carrier.code.origin,
            color = carrier.brandColor?.light?.origin,
        ),
        vehicleType = vehicle.type ?: VehicleType.PLANE,
        technicalStops = technicalStops.map { stop ->
            TechnicalStop(airportCode = stop.airport.code, cityName = airports[stop.airport]?.city?.name?.default)
        },
        number = number,
    )

    /**
     * Arrival is the transfer's origin, where the traveller lands, and departure is its
     * destination, where the next flight leaves from.
     */
    private fun Transfer.toStep() = SegmentStep.Transfer(
        duration = duration,
        arrival = origin.toLocation(),
        departure = destination.toLocation(),
        hints = tags.mapNotNull { tag -> tag.toHint(this) },
    )

    private fun TransferTag.toHint(transfer: Transfer): Hint? = when (this) {
        // Always reported with PLANE, whatever vehicle the next flight uses.
        TransferTag.AIRPORT_CHANGE -> Hint.AirportChangingTransferHint(VehicleType.PLANE)
        TransferTag.LONG -> Hint.LongTransferHint
        TransferTag.OVERNIGHT -> Hint.OvernightTransferHint
        TransferTag.RECHECK_BAGGAGE -> Hint.RecheckBaggageTransferHint
        TransferTag.SHORT -> Hint.ShortTransferHint
        TransferTag.SIGHTSEEING -> Hint.SightseeingTransferHint
        // Carries the country code of the transfer origin's city.
        TransferTag.VISA_REQUIRED -> Hint.VisaRequiredTransferHint(transfer.origin.city.country.code.origin)
        // Restriction tags map to null, so mapNotNull leaves no hint for them.
        TransferTag.RESTRICTIONS_UNCERTAIN, TransferTag.RESTRICTIONS_CONDITIONS -> null
    }

    /**
     * Missing airport or city names become empty strings.
     */
    private fun Airport.toLocation() = Location(
        iata = code.code,
        name = name.default.orEmpty(),
        cityName = city.name.default.orEmpty(),
    )
}
