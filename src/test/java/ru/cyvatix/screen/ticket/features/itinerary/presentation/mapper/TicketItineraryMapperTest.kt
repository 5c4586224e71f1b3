/*
 * Checks TicketItineraryMapper, which maps itinerary segments into the ticket screen's adapter
 * items through its flight, layover and title mappers. The first segment has a flight, an
 * airport-changing transfer and a bus leg; the second has a single flight. Flight items become
 * one-line strings of their fields, so one equality check covers card position, layover flags,
 * flight info, badge and departure. The app type given to AppBuildInfo decides whether flight info
 * is offered.
 */
package ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper

import com.ixdelia.utils.BuildInfo.AppType
import cyvatix.flights.search.common.ui.R
import cyvatix.flights.search.engine.model.VehicleType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import ru.cyvatix.screen.ticket.domain.model.Carrier
import ru.cyvatix.screen.ticket.domain.model.Location
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Flight
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Transfer
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentFlightItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentFlightItem.VehicleBadge
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentLayoverItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentTitleItem
import ru.cyvatix.utils.AppBuildInfo

class TicketItineraryMapperTest {

    /**
     * Each flight departs at [hour]:05 and arrives at the next hour's :35, lasting 90 minutes;
     * [hour] must stay below 23, or building the arrival time throws.
     */
    private fun flight(from: String, to: String, hour: Int, vehicle: VehicleType = VehicleType.PLANE, number: String = "30") = Flight(
        Location(from, "$from airport", "$from city"), Location(to, "$to airport", "$to city"),
        LocalDateTime.of(2027, 1, 20, hour, 5), LocalDateTime.of(2027, 1, 20, hour + 1, 35), Duration.ofMinutes(90),
        Carrier("SU", "Aeroflot", "#0033A0"), vehicle, emptyList(), number,
    )

    private fun mapper(appType: AppType) = TicketItineraryMapper(
        TicketSegmentFlightMapper(AppBuildInfo(appType, false, false, "app", "1.0", "app")),
        TicketSegmentLayoverMapper(),
        TicketSegmentTitleMapper(),
    )

    /**
     * Both hints belong to the one transfer, and the layover item must carry them unchanged.
     */
    private val changeAirport = listOf(Transfer.Hint.AirportChangingTransferHint(VehicleType.BUS), Transfer.Hint.LongTransferHint)
    private val itinerary = listOf(
        ItinerarySegment(listOf(
            flight("SVO", "LED", 8),
            Transfer(Duration.ofMinutes(125), Location("LED", "", ""), Location("LED", "", ""), changeAirport),
            flight("LED", "KZN", 12, VehicleType.BUS, number = ""),
        )),
        ItinerarySegment(listOf(flight("KZN", "SVO", 18))),
    )

    @Test
    fun `each segment gives its title, its flight cards and its transfers, in order`() {
        val items = mapper(AppType.CYVATIX).mapItinerary(itinerary)

        // Segment 0's title adds 90 + 125 + 90 = 305 minutes. In a multi-flight segment, the first
        // card is a HEADER with a layover after it and the last is a FOOTER with one before; a
        // lone flight is SINGLE with neither. Only the bus leg, which has no number, gets a badge
        // and shows no flight info.
        assertEquals(
            listOf(
                TicketSegmentTitleItem("SVO city", "KZN city", 305),
                "HEADER 0/0 before=false after=true info=true badge=null 08:05:00 2027-01-20",
                TicketSegmentLayoverItem(125, changeAirport),
                "FOOTER 0/1 before=true after=false info=false badge=${VehicleBadge(R.color.vehicle_badge_bus, R.string.ticket_details_vehicle_badge_bus)} 12:05:00 2027-01-20",
                TicketSegmentTitleItem("KZN city", "SVO city", 90),
                "SINGLE 1/0 before=false after=false info=true badge=null 18:05:00 2027-01-20",
            ),
            items.map { item ->
                if (item is TicketSegmentFlightItem) with(item) {
                    "$cardPositionType $segmentPosition/$positionInSegment before=$isLayoverOnBefore after=$isLayoverOnAfter " +
                        "info=$isFlightInfoAvailable badge=$vehicleBadge $departureTime $departureDate"
                } else item
            }
        )
    }

    @Test
    fun `an SDK build offers no flight info`() {
        val flights = mapper(AppType.SDK).mapItinerary(itinerary).filterIsInstance<TicketSegmentFlightItem>()

        // With AppType.SDK none of the three flights reports flight info, the planes included.
        assertEquals(listOf(false, false, false), flights.map { it.isFlightInfoAvailable })
    }
}
