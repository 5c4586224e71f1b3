/*
 * Weekly round-trip pair counts, where entry i covers departures in week i from departDate.
 */
package cyvatix.explore.statistics.pricesload

import org.threeten.bp.LocalDate

data class RoundTripPricesStatisticsData(
    val departDate: LocalDate,
    val pricesByDay: List<Int>
)
