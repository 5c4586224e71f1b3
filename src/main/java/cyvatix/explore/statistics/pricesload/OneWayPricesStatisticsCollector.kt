/*
 * Counts, for consecutive weeks from startDay, how many days the caller's predicate reports data
 * for. Each week's entry is the sum of seven daily checks, so it lies between 0 and 7.
 */
package cyvatix.explore.statistics.pricesload

import org.threeten.bp.LocalDate

class OneWayPricesStatisticsCollector {
    fun collectStatisticsOfDataExistenceByWeeks(
        startDay: LocalDate,
        numOfWeeks: Long,
        isDataExistFor: (LocalDate) -> Boolean
    ): OneWayPricesStatisticsData {
        return OneWayPricesStatisticsData(
            startDay = startDay,
            pricesByWeek = (0L until numOfWeeks).asSequence()
                .map { weekIndex -> startDay.plusWeeks(weekIndex) }
                .map { day -> countDataForWeekStartsWith(day, isDataExistFor) }
                .toList()
        )
    }

    fun countDataForWeekStartsWith(weekStartDate: LocalDate, isDataExistFor: (LocalDate) -> Boolean): Int {
        return (0L until 7L).asSequence()
            .map { dayIndex -> weekStartDate.plusDays(dayIndex) }
            .map { day -> if (isDataExistFor(day)) 1 else 0 }
            .sum()
    }
}
