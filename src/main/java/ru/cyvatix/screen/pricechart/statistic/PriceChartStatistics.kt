/*
 * Sends open and close analytics events for the price chart screen, tagging each one with the
 * referring screen from the params. Source and trip type are fixed at construction, so they never
 * change for an instance.
 */
package ru.cyvatix.screen.pricechart.statistic

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.PriceChartSource

class PriceChartStatistics constructor(
	params: PriceChartParams,
	private val statisticsTracker: StatisticsTracker,
) {
	private val source: PriceChartSource = params.source
	/**
	 * Set once to "return" for round trips and "oneway" otherwise; it is sent with both close
	 * events but not with the open event.
	 */
	private val type: String = if (params.isRoundtrip) "return" else "oneway"

	fun sendPriceChartOpenEvent() {
		statisticsTracker.trackEvent(
			event = StatisticsEvent.FlightsChartOpen,
			params = mapOf(
				"Referring Screen" to source.screenName,
			).mapKeys { StatisticsParam.CustomParam(it.key) }
		)
	}

	/**
	 * Closing without a search reports Start search as false.
	 */
	fun sendPriceChartCloseEvent() {
		statisticsTracker.trackEvent(
			event = StatisticsEvent.FlightsChartClose,
			params = mapOf(
				"Referring Screen" to source.screenName,
				"Start search" to false,
				"Type" to type,
			).mapKeys { StatisticsParam.CustomParam(it.key) }
		)
	}

	/**
	 * Starting a search is reported as the same close event with Start search set to true. It also
	 * carries the direct filter, the minimal price flag and a fixed-interval flag that is always
	 * true.
	 */
	fun sendSearchStartedEvent(isMinimalPrice: Boolean, isDirect: Boolean) {
		statisticsTracker.trackEvent(
			event = StatisticsEvent.FlightsChartClose,
			params = mapOf(
				"Referring Screen" to source.screenName,
				"Start search" to true,
				"Type" to type,
				"Direct flights" to isDirect,
				"Minimal Price" to isMinimalPrice,
				"Fixed Interval Search" to true,
			).mapKeys { StatisticsParam.CustomParam(it.key) }
		)
	}
}
