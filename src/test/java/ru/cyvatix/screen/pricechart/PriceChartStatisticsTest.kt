/*
 * Checks which analytics events PriceChartStatistics sends, and with which parameters, by passing
 * it a tracker that records every trackEvent call into a list. The test calls open, close and
 * search-started in that order and then compares the whole recorded list, so both the order of the
 * events and their exact keys matter.
 */
package ru.cyvatix.screen.pricechart

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.PriceChartSource
import ru.cyvatix.screen.pricechart.statistic.PriceChartStatistics

class PriceChartStatisticsTest {

    /**
     * Holds each tracked event in call order, with its parameters keyed by plain names.
     */
    private val events = mutableListOf<Pair<StatisticsEvent, Map<String, Any?>>>()
    private val tracker = object : StatisticsTracker {
        override fun setUserId(id: String) = Unit
        override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) {
            // Every parameter key is cast to CustomParam so that the expected maps can use string
            // names. Any other kind of StatisticsParam would throw here and fail the test.
            events += event to params.mapKeys { (it.key as StatisticsParam.CustomParam).name }
        }
        override fun setProperty(property: StatisticsProperty, value: Any?) = Unit
        override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
        override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
    }

    @Test
    fun `open, close and search events name the referring screen and the trip type`() {
        // The source is SEARCH_FORM, which the expectations show as "Search Form". The second date
        // is null, and the expected trip type is "oneway".
        val params = PriceChartParams("MOW", "AYT", LocalDate.of(2027, 3, 1), null, false, false, PriceChartSource.SEARCH_FORM)
        PriceChartStatistics(params, tracker).apply {
            sendPriceChartOpenEvent()
            sendPriceChartCloseEvent()
            // The search start is expected to be recorded as a second FlightsChartClose event, not
            // as an event of its own. "Start search" turns true, the two flags passed here are
            // added, and "Fixed Interval Search" is also added as true although it is not passed.
            sendSearchStartedEvent(isMinimalPrice = true, isDirect = false)
        }

        assertEquals(
            listOf(
                StatisticsEvent.FlightsChartOpen to mapOf("Referring Screen" to "Search Form"),
                StatisticsEvent.FlightsChartClose to mapOf("Referring Screen" to "Search Form", "Start search" to false, "Type" to "oneway"),
                StatisticsEvent.FlightsChartClose to mapOf(
                    "Referring Screen" to "Search Form", "Start search" to true, "Type" to "oneway",
                    "Direct flights" to false, "Minimal Price" to true, "Fixed Interval Search" to true,
                ),
            ),
            events
        )
    }
}
