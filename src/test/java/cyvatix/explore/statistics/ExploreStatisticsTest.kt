/*
 * Checks the price-presence collectors and the PricesLoad event built from their output. Each
 * collector walks a number of weeks from a start day and counts the days, or the depart/return
 * pairs, for which the given predicate is true, giving one count per week. `ExploreStatistics`
 * then combines a search description with both collections into a single tracked event whose
 * custom params are strings. The tracker here records only `trackEvent` calls, so the test can
 * read back exactly what was sent.
 */
package cyvatix.explore.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.explore.statistics.model.DepartureType
import cyvatix.explore.statistics.model.ExploreSearchStatisticsData
import cyvatix.explore.statistics.model.PeriodType
import cyvatix.explore.statistics.model.TripClass
import cyvatix.explore.statistics.pricesload.MinPricesStatisticsData
import cyvatix.explore.statistics.pricesload.OneWayPricesStatisticsCollector
import cyvatix.explore.statistics.pricesload.RoundTripPricesStatisticsCollector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

class ExploreStatisticsTest {

    /**
     * The start day is a Monday, so each seven-day block starts on a Monday and contains exactly
     * one Sunday.
     */
    private val start = LocalDate.of(2021, 3, 1)

    @Test
    fun `weekly presence counts are 0 to 7 one way and 0 to 98 round trip`() {
        val oneWay = OneWayPricesStatisticsCollector()
            .collectStatisticsOfDataExistenceByWeeks(start, 2) { it.dayOfWeek != DayOfWeek.SUNDAY && it.isBefore(start.plusDays(10)) }
        assertEquals(listOf(6, 3), oneWay.pricesByWeek)

        val roundTrip = RoundTripPricesStatisticsCollector()
            .collectRoundTripPricesStatistics(start, 2) { depart, back -> depart.isBefore(start.plusWeeks(1)) && back != depart }
        assertEquals(listOf(7 * 13, 0), roundTrip.pricesByDay)
        // Zero weeks gives an empty list, not a list of zeros.
        assertEquals(emptyList<Int>(), OneWayPricesStatisticsCollector().collectStatisticsOfDataExistenceByWeeks(start, 0) { true }.pricesByWeek)
    }

    @Test
    fun `the prices load event carries the search params, the counts and none for missing values`() {
        val tracked = mutableListOf<Pair<StatisticsEvent, Map<StatisticsParam, Any?>>>()
        val statistics = ExploreStatistics(object : StatisticsTracker {
            override fun setUserId(id: String) = Unit
            override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) {
                tracked += event to params
            }
            override fun setProperty(property: StatisticsProperty, value: Any?) = Unit
            override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
            override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
        })
        // Every day true over 2 weeks gives [7, 7]. One week with no round-trip pairs gives [0].
        val oneWay = OneWayPricesStatisticsCollector().collectStatisticsOfDataExistenceByWeeks(start, 2) { true }
        val roundTrip = RoundTripPricesStatisticsCollector().collectRoundTripPricesStatistics(start, 1) { _, _ -> false }

        statistics.sendPriceChartOnResultsPricesLoadEvent(
            ExploreSearchStatisticsData(
                departureType = DepartureType.CITY, departureIata = "MOW", arrivalIata = "LED",
                periodType = PeriodType.DAY_FIXED, departureDay = start, adults = 2, tripClass = TripClass.ECONOM,
            ),
            MinPricesStatisticsData(oneWay, roundTrip)
        )

        val (event, params) = tracked.single()
        assertEquals(StatisticsEvent.PricesLoad, event)
        // Params are keyed by `CustomParam` with a string name, so the lookup rebuilds the key
        // from that name.
        fun param(name: String) = params[StatisticsParam.CustomParam(name)]
        assertEquals("pricechart", param("Type"))
        // The count lists are sent as their list text, "[7, 7]", not as numbers.
        assertEquals("[7, 7]", param("Oneway Array"))
        assertEquals("[0]", param("Roundtrip Array"))
        // The round-trip depart date and the departure day are both the start day, in ISO form.
        assertEquals("2021-03-01", param("Roundtrip Depart Date"))
        assertEquals("2021-03-01", param("Departure Day"))
        assertEquals("LED", param("Arrival IATA"))
        // The arrival day and departure months are not set in the search data, so they arrive as
        // "none". The flexible day range arrives as "0".
        assertEquals("none", param("Arrival Day"))
        assertEquals("none", param("Departure Months"))
        assertEquals("0", param("Flexible Day Range"))
    }
}
