/*
 * Checks the itinerary domain model and its title mapper on plain values, with no Android runtime.
 * A segment of two flights joined by a transfer maps to a title that runs from the first origin's
 * city to the last destination's city, with the total minutes of all its steps. A segment whose
 * steps end in a transfer is refused as it is built.
 */
package ru.cyvatix.screen.ticket

import cyvatix.flights.search.engine.model.VehicleType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import ru.cyvatix.screen.ticket.domain.model.Carrier
import ru.cyvatix.screen.ticket.domain.model.Location
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep
import ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper.TicketSegmentTitleMapper
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentTitleItem

class TicketItineraryTest {

    private val mow = Location("SVO", "Sheremetyevo", "Moscow")
    private val ist = Location("IST", "Istanbul", "Istanbul")
    private val ayt = Location("AYT", "Antalya", "Antalya")

    /**
     * Builds one flight step that departs at a fixed time and lasts [hours], so the step durations
     * are all a test varies; the carrier, vehicle and number are the same for every call.
     */
    private fun flight(from: Location, to: Location, hours: Long) = SegmentStep.Flight(
        origin = from,
        destination = to,
        departureDateTime = LocalDateTime.of(2027, 3, 1, 8, 0),
        arrivalDateTime = LocalDateTime.of(2027, 3, 1, 8, 0).plusHours(hours),
        duration = Duration.ofHours(hours),
        carrier = Carrier("TK", "Turkish Airlines", null),
        vehicleType = VehicleType.PLANE,
        technicalStops = emptyList(),
        number = "TK 414",
    )

    @Test
    fun `a segment's title spans its first origin to its last destination, transfers counted`() {
        val segment = ItinerarySegment(
            listOf(flight(mow, ist, 2), SegmentStep.Transfer(Duration.ofHours(1), ist, ist, emptyList()), flight(ist, ayt, 3))
        )

        // The expected 360 minutes is the 2-hour flight, the 1-hour transfer and the 3-hour flight
        // added up (120 + 60 + 180), so the transfer's time counts toward the title's total.
        assertEquals(TicketSegmentTitleItem("Moscow", "Antalya", 360), TicketSegmentTitleMapper().mapSegmentTitle(segment))
    }

    @Test(expected = IllegalArgumentException::class)
    fun `a segment cannot end with a transfer`() {
        // The constructor itself rejects this list, so the IllegalArgumentException comes before
        // any mapper is involved.
        ItinerarySegment(listOf(flight(mow, ist, 2), SegmentStep.Transfer(Duration.ofHours(1), ist, ist, emptyList())))
    }
}
