/*
 * Checks how AssistedBookingInitParamsMapper picks the origin and destination airport codes for an
 * assisted booking from the search params and the itinerary. Three searches run against one
 * two-segment itinerary: a complex route, a round trip between cities, and a one-way search by
 * airports. The six answers are compared as one list in a fixed order.
 */
package ru.cyvatix.screen.ticket.features.purchase

import cyvatix.flights.search.engine.model.VehicleType
import cyvatix.flights.search.shared.searchparams.Passengers
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.Segment
import cyvatix.flights.search.shared.searchparams.TripClass
import cyvatix.shared.places.LocationIata
import cyvatix.shared.places.LocationType
import cyvatix.shared.places.LocationType.AIRPORT
import cyvatix.shared.places.LocationType.CITY
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import ru.cyvatix.screen.ticket.domain.model.Carrier
import ru.cyvatix.screen.ticket.domain.model.Location
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Flight

class AssistedBookingInitParamsMapperTest {

    /**
     * Builds a flight whose locations carry the given code in all three fields, with times,
     * duration, carrier and vehicle fixed, so only the codes differ between flights.
     */
    private fun flight(from: String, to: String) = Flight(
        Location(from, from, from), Location(to, to, to), LocalDateTime.of(2027, 1, 20, 8, 0), LocalDateTime.of(2027, 1, 20, 10, 0),
        Duration.ofHours(2), Carrier("SU", "Aeroflot", null), VehicleType.PLANE, emptyList(), "30",
    )

    /**
     * Every segment has the same date; only the codes and their location types vary.
     */
    private fun segment(from: String, fromType: LocationType, to: String, toType: LocationType) =
        Segment(LocalDate.of(2027, 1, 20), LocationIata(from), fromType, LocationIata(to), toType)

    private fun params(vararg segments: Segment) = SearchParams(segments.toList(), Passengers(1, 0, 0), TripClass.ECONOMY)

    @Test
    fun `a city gives the itinerary's airport, an airport stays, and only a complex route ends at its last segment`() {
        // The itinerary runs SVO to LED, then LED to KZN, so its first departure is SVO and its
        // last arrival is KZN.
        val itinerary = listOf(
            ItinerarySegment(listOf(flight("SVO", "LED"))),
            ItinerarySegment(listOf(flight("LED", "KZN"))),
        )
        // The city origin MOW gives the itinerary's SVO. The destination comes from the last
        // segment, so KZN is expected, not the first segment's LED.
        val complex = params(segment("MOW", CITY, "LED", AIRPORT), segment("LED", AIRPORT, "KZN", CITY))
        // In a round trip both ends are cities, and the expected destination is LED, the end of
        // the first segment, not KZN.
        val roundTrip = params(segment("MOW", CITY, "LED", CITY), segment("LED", CITY, "MOW", CITY))
        // Both ends are airports, so VKO and PKV are expected unchanged, even though the itinerary
        // runs from SVO to KZN.
        val byAirports = params(segment("VKO", AIRPORT, "PKV", AIRPORT))

        // The expected list holds origin and destination in turn, for the complex route, then the
        // round trip, then the search by airports.
        assertEquals(
            listOf("SVO", "KZN", "SVO", "LED", "VKO", "PKV"),
            listOf(
                AssistedBookingInitParamsMapper.originAirport(complex, itinerary),
                AssistedBookingInitParamsMapper.destinationAirport(complex, itinerary),
                AssistedBookingInitParamsMapper.originAirport(roundTrip, itinerary),
                AssistedBookingInitParamsMapper.destinationAirport(roundTrip, itinerary),
                AssistedBookingInitParamsMapper.originAirport(byAirports, itinerary),
                AssistedBookingInitParamsMapper.destinationAirport(byAirports, itinerary),
            )
        )
    }
}
