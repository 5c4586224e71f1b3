/*
 * Groups one-way statistics with optional round-trip and return statistics, which stay null unless
 * supplied.
 */
package cyvatix.explore.statistics.pricesload

data class MinPricesStatisticsData(
    val oneWayPricesStatisticsData: OneWayPricesStatisticsData,
    val roundTripPricesStatisticsData: RoundTripPricesStatisticsData? = null,
    val returnPricesStatisticsData: OneWayPricesStatisticsData? = null
)
