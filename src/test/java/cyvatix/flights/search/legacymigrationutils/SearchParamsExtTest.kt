/*
 * Round-trips legacy SearchParams through toV2 and back through toV1. It also checks the smaller
 * converters: trip-class and location-type codes, codes that throw, and the price models of legacy
 * offers and proposals. toV1 takes a SearchConfig and a Source, and the test reads currency and
 * source back from the legacy object it returns.
 */
package cyvatix.flights.search.legacymigrationutils

import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.shared.searchparams.TripClass
import cyvatix.shared.places.LocationIata
import cyvatix.shared.places.LocationType
import cyvatix.shared.price.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment

class SearchParamsExtTest {

    @Test
    fun `legacy params become v2 params and come back with the config's currency and the source`() {
        val v1 = SearchParams.Builder()
            .addSegment(segment("MOW", 1, "LED", 2, "2024-05-01"))
            .addSegment(segment("LED", 2, "MOW", 1, "2024-05-08"))
            .passengers(Passengers(2, 1, 0))
            .tripClass("W")
            .build()

        // "W" maps to PREMIUM_ECONOMY, date strings become LocalDate, and type 2 becomes AIRPORT.
        val v2 = v1.toV2()
        assertEquals(TripClass.PREMIUM_ECONOMY, v2.tripClass)
        assertEquals(LocalDate.of(2024, 5, 8), v2.segments[1].date)
        assertEquals(LocationIata("LED"), v2.segments[0].destination)
        assertEquals(LocationType.AIRPORT, v2.segments[0].destinationType)

        val back = v2.toV1(SearchConfig(language = "en", currency = "usd"), Source.PRICE_CALENDAR)
        // Each segment comes back with the same codes, integer types and date string.
        assertEquals(listOf("MOW-LED 1-2 2024-05-01", "LED-MOW 2-1 2024-05-08"),
            back.segments.map { "${it.origin}-${it.destination} ${it.originType}-${it.destinationType} ${it.date}" })
        assertEquals(listOf(2, 1, 0), back.passengers.let { listOf(it.adults, it.children, it.infants) })
        assertEquals("W", back.tripClass)
        // The currency comes from the config passed to toV1, and the source from the Source value
        // in lower case.
        assertEquals("usd", back.currency)
        assertEquals("price_calendar", back.source)
        assertEquals(0, back.type)
    }

    @Test
    fun `unknown codes are refused`() {
        // "F" has no trip-class mapping and 3 has no location type; both throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { "F".toV2() }
        assertThrows(IllegalStateException::class.java) { 3.toLocationType() }
    }

    @Test
    fun `legacy offers are priced in their currency, else unified, and a proposal falls back to its pure offer`() {
        // An offer with a currency keeps it, and a null currency gives UNIFIED.
        assertEquals(Currency("usd"), Offer(120, Currency("usd"), 9000).priceModel(1).currency)
        assertEquals(Currency.UNIFIED, Offer(9000, null, 9000).priceModel(1).currency)
        // With no main offer the proposal uses its pure offer: its 9000 over 2 passengers gives
        // 4500 per unit.
        assertEquals(4500.0, Proposal(emptyList(), mainOffer = null, pureOffer = Offer(100, null, 9000), baggageOffer = null).unifiedPriceModel(2).perUnit, 0.0)
    }

    /**
     * Builds a legacy Segment field by field.
     */
    private fun segment(origin: String, originType: Int, destination: String, destinationType: Int, date: String) =
        Segment().apply {
            this.origin = origin
            this.originType = originType
            this.destination = destination
            this.destinationType = destinationType
            this.date = date
        }
}
