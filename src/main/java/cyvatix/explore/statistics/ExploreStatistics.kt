/*
 * Sends a prices-load statistics event for the price chart on the results screen. It turns the
 * minimum-price data into string parameters, merges them with the search parameters through
 * ExploreStatisticsParamsFactory, and passes the result to the tracker under the PricesLoad event.
 */
package cyvatix.explore.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.explore.common.domain.model.PricesLoadType
import cyvatix.explore.statistics.model.ExploreSearchStatisticsData
import cyvatix.explore.statistics.pricesload.MinPricesStatisticsData
import org.threeten.bp.format.DateTimeFormatter

class ExploreStatistics(
    private val statisticsTracker: StatisticsTracker
) {

    private var data = ExploreStatisticsData()

    fun sendPriceChartOnResultsPricesLoadEvent(
        searchStatisticData: ExploreSearchStatisticsData,
        pricesStatisticsData: MinPricesStatisticsData
    ) {
        // The price-chart load parameters are built first so the factory can append them after the
        // search fields, where they win on any key clash.
        val pricesLoadParams = fillPricesLoadParams(
            PricesLoadType.PRICECHART,
            pricesStatisticsData
        )

        val params = ExploreStatisticsParamsFactory.create(
            searchData = searchStatisticData,
            additionalParams = pricesLoadParams
        )

        statisticsTracker.trackEvent(StatisticsEvent.PricesLoad, params)
    }

    /**
     * Starts from the one-way type, weekly prices and start date, then adds round-trip or return
     * entries only when that data is present.
     */
    fun fillPricesLoadParams(
        type: PricesLoadType,
        statisticData: MinPricesStatisticsData
    ): Map<String, String> = mapOf(
        "Type" to type.value,
        "Oneway Array" to statisticData.oneWayPricesStatisticsData.pricesByWeek.toString(),
        "Start Date" to statisticData.oneWayPricesStatisticsData.startDay.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    ).let {
        if (statisticData.roundTripPricesStatisticsData != null) it.plus(
            "Roundtrip Array" to statisticData.roundTripPricesStatisticsData?.pricesByDay.toString()
        ) else it
    }.let {
        // The round-trip data is known to be non-null here, but its depart date may still be null,
        // in which case "none" is written.
        if (statisticData.roundTripPricesStatisticsData != null) it.plus(
            "Roundtrip Depart Date" to (
                statisticData.roundTripPricesStatisticsData?.departDate?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) ?: "none"
                )
        ) else it
    }.let {
        // Return data uses the same keys as round-trip data, so when both are present these later
        // entries replace the round-trip ones, because plus keeps the last value for a key.
        if (statisticData.returnPricesStatisticsData != null) it.plus(
            "Roundtrip Array" to statisticData.returnPricesStatisticsData?.pricesByWeek.toString()
        ) else it
    }.let {
        if (statisticData.returnPricesStatisticsData != null) it.plus(
            "Roundtrip Depart Date" to (statisticData.returnPricesStatisticsData?.startDay?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) ?: "none")
        ) else it
    }
}
