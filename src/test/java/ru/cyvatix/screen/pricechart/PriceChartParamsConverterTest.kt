/*
 * Checks the pure conversions around the price chart. withNewDates rebuilds a search with new
 * dates, and toSelectionState turns chart params into the chart's selection. One shared
 * two-segment search shows which fields must survive a date change.
 */
package ru.cyvatix.screen.pricechart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.PriceChartSource
import ru.cyvatix.screen.pricechart.model.toSelectionState
import ru.cyvatix.screen.pricechart.model.withNewDates

class PriceChartParamsConverterTest {

    /**
     * An outward and a return segment, plus passengers, class, currency and source, which the
     * first case checks are all carried over.
     */
    private val search = SearchParams.Builder()
        .addSegment("MOW", "LED", "2027-03-01")
        .addSegment("LED", "MOW", "2027-03-05")
        .passengers(Passengers(2, 1, 0))
        .tripClass("C")
        .currency("rub")
        .source("search_form")
        .build()

    @Test
    fun `new dates keep the route and the rest of the search, a null return date makes it one way`() {
        // The segment dates are replaced by ISO strings: the first segment gets the departure date
        // and the second the return date, while origins and destinations stay.
        val roundTrip = search.withNewDates(LocalDate.of(2027, 4, 10), LocalDate.of(2027, 4, 17))
        assertEquals(
            listOf(Triple("MOW", "LED", "2027-04-10"), Triple("LED", "MOW", "2027-04-17")),
            roundTrip.segments.map { Triple(it.origin, it.destination, it.date) }
        )
        assertEquals(2, roundTrip.passengers.adults)
        assertEquals(listOf("C", "rub", "search_form"), listOf(roundTrip.tripClass, roundTrip.currency, roundTrip.source))

        // A null return date drops the second segment and keeps only the outward route.
        val oneWay = search.withNewDates(LocalDate.of(2027, 4, 10), null)
        assertEquals(listOf("MOW" to "LED"), oneWay.segments.map { it.origin to it.destination })
    }

    @Test
    fun `selection drops the return date one way and assumes three days on a round trip without one`() {
        val departure = LocalDate.of(2027, 4, 10)
        // These params are one-way and direct even though a return date is supplied. The selection
        // drops that date and keeps the direct flag.
        val params = PriceChartParams("MOW", "LED", departure, LocalDate.of(2027, 4, 20), false, true, PriceChartSource.RESULTS)

        assertNull(params.toSelectionState().returnDate)
        assertEquals(true, params.toSelectionState().isDirect)
        // A round trip with no return date gets the departure plus three days: 10 becomes 13.
        assertEquals(
            LocalDate.of(2027, 4, 13),
            params.copy(isRoundtrip = true, returnDate = null).toSelectionState().returnDate
        )
    }
}
