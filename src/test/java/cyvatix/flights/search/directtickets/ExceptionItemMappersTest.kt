/*
 * Builds a two-segment round trip by hand and passes its outbound flights to
 * DifferentCarriersExceptionItem and LayoverExceptionItem. The checks cover the carriers, flight
 * metas, per-unit price and departure times those items derive. Flight times are epoch seconds
 * computed as UTC, and the expected date-times equal the UTC inputs.
 */
package cyvatix.flights.search.directtickets

import cyvatix.flights.search.directtickets.domain.mapper.DifferentCarriersExceptionItemMapper.DifferentCarriersExceptionItem
import cyvatix.flights.search.directtickets.domain.mapper.LayoverExceptionItemMapper.LayoverExceptionItem
import cyvatix.flights.search.engine.model.VehicleType
import cyvatix.flights.search.shared.searchparams.Passengers
import cyvatix.shared.price.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment

/** The exception items of the direct-flights widget take their carriers, flights and times from the ticket's flights. */
class ExceptionItemMappersTest {

    /**
     * The local date-time is read as UTC and turned into epoch seconds, so "2024-05-01T09:05"
     * converts back to the same value.
     */
    private fun at(dateTime: String) = LocalDateTime.parse(dateTime).toEpochSecond(ZoneOffset.UTC)

    private val out1 = Flight("SVO", "IST", at("2024-05-01T09:05"), at("2024-05-01T13:00"), operatingCarrier = "SU", number = "2130")
    private val out2 = Flight("IST", "AYT", at("2024-05-01T15:00"), at("2024-05-01T16:30"), operatingCarrier = "TK", number = "2412")
    private val back = Flight("AYT", "SVO", at("2024-05-08T23:50"), at("2024-05-09T04:00"), operatingCarrier = "SU", number = "2131")
    /**
     * The outbound segment has two flights by different carriers, SU then TK; the return segment
     * has one SU flight. The offer totals 30,000 rub.
     */
    private val ticket = Proposal(
        listOf(ProposalSegment(listOf(out1, out2), 445), ProposalSegment(listOf(back), 250)),
        Offer(30_000, Currency("rub"), 30_000), null, null, "SU", sign = "t1",
    )
    private val passengers = Passengers(2, 1, 1)

    @Test
    fun `different carriers and layover items`() {
        val carriers = DifferentCarriersExceptionItem(ticket, listOf(out1, out2), passengers)
        assertEquals(listOf("SU", "TK"), carriers.carriers)
        // Each flight gives a FlightMeta of its number and operating carrier, typed as a plane.
        assertEquals(listOf(FlightMeta("2130", "SU", VehicleType.PLANE), FlightMeta("2412", "TK", VehicleType.PLANE)), carriers.flightMetas)
        // The price is for the paid seats (adults and children): 3 of them.
        assertEquals(10_000.0, carriers.price.perUnit, 0.0)
        // The departure is that of out1, the first outbound flight.
        assertEquals(LocalDateTime.parse("2024-05-01T09:05"), carriers.departureDateTime)
        // Only the outbound flights are passed, yet the last departure is the return flight's
        // 23:50 on 8 May, so it must come from the ticket itself.
        assertEquals(LocalDateTime.parse("2024-05-08T23:50"), carriers.lastFlightDepartureDateTime)

        // The layover count is passed in directly as 1 and expected back unchanged.
        val layover = LayoverExceptionItem(ticket, listOf(out1, out2), 1, passengers)
        assertEquals(listOf("SU", "TK"), layover.carriers)
        assertEquals(1, layover.layoverCount)
    }
}
