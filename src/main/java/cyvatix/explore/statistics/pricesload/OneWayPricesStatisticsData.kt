/*
 * Weekly day counts, where entry i covers the week starting startDay plus i weeks.
 */
package cyvatix.explore.statistics.pricesload

import org.threeten.bp.LocalDate

data class OneWayPricesStatisticsData(
    val startDay: LocalDate,
    val pricesByWeek: List<Int>
)
