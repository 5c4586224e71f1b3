/*
 * Builds the ticket part of the assisted booking start parameters from the search parameters, the
 * ticket itinerary and the purchase info. Dates and passenger counts come from the search, and the
 * price comes from the purchase info. Both airports go through helpers that turn a city search
 * into the concrete airport of the itinerary's first or last flight. The helpers need at least one
 * search segment. For city searches they also need an itinerary segment whose edge step is a
 * flight; otherwise first(), last() or the cast throws.
 */
package ru.cyvatix.screen.ticket.features.purchase

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.PassengersCount
import cyvatix.flights.booking.model.BuyInfo
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.SearchType
import cyvatix.shared.places.LocationType
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment

object AssistedBookingInitParamsMapper {

    @JvmStatic
    fun ticket(ticket: TicketData, buyInfo: BuyInfo, searchParams: SearchParams): AssistedBookingInitParams.Ticket {
        return AssistedBookingInitParams.Ticket(
            originAirport = originAirport(searchParams, ticket.itinerary),
            destinationAirport = destinationAirport(searchParams, ticket.itinerary),
            departureDate = searchParams.segments.first().date.toString(),
            returnDate = searchParams.segments.last().date.takeIf { searchParams.segments.size > 1 }?.toString(),
            passengers = PassengersCount(
                adults = searchParams.passengers.adults,
                children = searchParams.passengers.children,
                babies = searchParams.passengers.infants
            ),
            price = AssistedBookingInitParams.Price(
                value = buyInfo.price,
                currencyCode = buyInfo.currency
            )
        )
    }

    fun originAirport(
        params: SearchParams,
        itinerary: List<ItinerarySegment>
    ): String {
        val firstSegment = params.segments.first()
        val (origin, originType) = firstSegment.origin to firstSegment.originType
        // For a city search the actual airport is taken from the first flight of the itinerary
        return if (originType == LocationType.CITY) {
            (itinerary.first().steps.first() as ItinerarySegment.SegmentStep.Flight).origin.iata
        } else {
            // When the search origin is not a city, its own code is already an airport-level code
            // and is used as is.
            origin.code
        }
    }

    fun destinationAirport(
        params: SearchParams,
        itinerary: List<ItinerarySegment>
    ): String {
        // A complex search ends at its last leg's destination. Any other search type uses the
        // first leg, so a search with a return leg reports where the outbound leg lands rather
        // than the starting point.
        val lastSegment = if (params.searchType == SearchType.COMPLEX) {
            params.segments.last()
        } else {
            params.segments.first()
        }

        val (destination, destinationType) = lastSegment.destination to lastSegment.destinationType
        // For a city search the actual airport is taken from the last flight of the matching itinerary segment
        return if (destinationType == LocationType.CITY) {
            // The itinerary segment is picked by the same rule as the search leg, so the resolved
            // airport belongs to the same leg.
            val itinerarySegment = if (params.searchType == SearchType.COMPLEX) {
                itinerary.last()
            } else {
                itinerary.first()
            }
            (itinerarySegment.steps.last() as ItinerarySegment.SegmentStep.Flight).destination.iata
        } else {
            destination.code
        }
    }
}
