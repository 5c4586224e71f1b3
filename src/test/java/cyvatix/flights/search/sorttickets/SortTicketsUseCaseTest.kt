/*
 * Checks SortTicketsUseCase on three hand-built tickets while the sort type in
 * SortingTypeRepository changes. The repository keeps a candidate type set by setSortingType apart
 * from the applied one, and only apply makes the candidate take effect. Sorting follows the
 * applied type. ticket() builds each ticket with one flight on one segment and one proposal, so
 * price, rating, departure hour and duration each come from a single argument.
 */
package cyvatix.flights.search.sorttickets

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.Carrier
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.engine.model.Vehicle
import cyvatix.flights.search.engine.processing.internal.model.MutableFlight
import cyvatix.flights.search.engine.processing.internal.model.MutableProposal
import cyvatix.flights.search.engine.processing.internal.model.MutableTicket
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository
import cyvatix.search.shared.modelids.CarrierIata
import cyvatix.search.shared.modelids.FlightSign
import cyvatix.shared.contextstring.ContextString
import cyvatix.shared.places.Airport
import cyvatix.shared.places.City
import cyvatix.shared.places.Coordinates
import cyvatix.shared.places.Country
import cyvatix.shared.places.CountryCode
import cyvatix.shared.places.LocationIata
import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.ZonedDateTime

class SortTicketsUseCaseTest {

    /**
     * ByPrice is applied from the start, and the final assert expects resetToDefault to bring it
     * back.
     */
    private val repository = SortingTypeRepository(SortType.ByPrice)
    private val sortTickets = SortTicketsUseCase(SortComparatorFactory(), repository)

    /**
     * Each ticket leads in a different sort: cheapBetter on price plus rating, dearFast on
     * departure, duration and badge, and cheapSlow never first.
     */
    private val cheapSlow = ticket("cheapSlow", price = 100.0, rating = 1.0, departureHour = 9, hours = 5)
    private val cheapBetter = ticket("cheapBetter", price = 100.0, rating = 5.0, departureHour = 12, hours = 3)
    private val dearFast = ticket("dearFast", price = 300.0, rating = 2.0, departureHour = 6, hours = 1, badge = Badge.Client.Fastest)
    private val tickets = listOf(cheapSlow, dearFast, cheapBetter)

    @Test
    fun `tickets sort by the applied type with its tie-breakers`() {
        // cheapSlow and cheapBetter tie at 100. The higher rating, 5.0 against 1.0, puts
        // cheapBetter first, and dearFast at 300 comes last.
        assertEquals(listOf(cheapBetter, cheapSlow, dearFast), sortTickets(tickets, onReturn = false))

        repository.setSortingType(SortType.ByDeparture)
        // The candidate is set but not applied, so the order is still the price order.
        assertEquals("a chosen candidate does not sort yet", listOf(cheapBetter, cheapSlow, dearFast), sortTickets(tickets, false))
        repository.apply()
        // Departures at 06:00, 09:00 and 12:00 give dearFast, cheapSlow, cheapBetter.
        assertEquals(listOf(dearFast, cheapSlow, cheapBetter), sortTickets(tickets, false))

        repository.setSortingType(SortType.ByDuration)
        repository.apply()
        // Durations of 1, 3 and 5 hours give dearFast, cheapBetter, cheapSlow.
        assertEquals(listOf(dearFast, cheapBetter, cheapSlow), sortTickets(tickets, false))

        repository.setSortingType(SortType.ByBadge)
        repository.apply()
        // Only dearFast has a badge. The two unbadged tickets then fall back to price and rating,
        // which puts cheapBetter ahead of cheapSlow.
        assertEquals("badged first, then by price and rating", listOf(dearFast, cheapBetter, cheapSlow), sortTickets(tickets, false))

        repository.resetToDefault()
        assertEquals(SortType.ByPrice, repository.current)
    }

    private fun ticket(
        sign: String, price: Double, rating: Double, departureHour: Int, hours: Long, badge: Badge? = null,
    ): Ticket {
        // All tickets share one day and offset and differ only in hour. Arrival is departure plus
        // hours, so the flight duration equals hours exactly.
        val departure = ZonedDateTime.parse("2024-05-01T00:00+03:00").withHour(departureHour)
        val flight = MutableFlight(
            FlightSign(sign), AIRPORT, AIRPORT, departure, departure.plusHours(hours),
            Carrier(CarrierIata("SU"), null, null, false, null, null), Vehicle(), emptyList(),
        )
        // The same price goes into both Price slots, so whichever one the comparator reads, the
        // value is the same.
        val proposal = MutableProposal(
            mutableListOf(), "7", sign, Price(price, Currency.UNIFIED, 1), emptyMap(), Price(price, Currency.UNIFIED, 1), 0.0,
        )
        // The single proposal is both the whole proposal list and the second argument of
        // MutableProposals.
        return MutableTicket(
            badges = listOfNotNull(badge).toMutableList(),
            proposals = MutableTicket.MutableProposals(mutableListOf(proposal), proposal, null),
            rating = rating,
            segments = listOf(TicketSegment().apply { flights = listOf(flight) }),
            signature = sign,
            tags = mutableListOf(),
        )
    }

    private companion object {
        /**
         * All tickets share one airport and city, so places can never affect the order.
         */
        val NAME = ContextString("x", null, null, null, null)
        val AIRPORT = Airport(
            NAME, LocationIata("SVO"), Coordinates(0.0, 0.0),
            City(LocationIata("MOW"), NAME, Country(CountryCode("RU"), NAME), TimeZone.getTimeZone("UTC"), emptyList()),
        )
    }
}
