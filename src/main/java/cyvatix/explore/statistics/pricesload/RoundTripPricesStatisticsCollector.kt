/*
 * Counts round-trip date pairs that have data for consecutive weeks, using a caller-supplied
 * predicate over departure and return dates. Each week's entry sums, over its seven departure
 * days, the return offsets 0 to 13 that the predicate accepts, so entries range from 0 to 98.
 */
package cyvatix.explore.statistics.pricesload

import org.threeten.bp.LocalDate

class RoundTripPricesStatisticsCollector {
    fun collectRoundTripPricesStatistics(
        startDay: LocalDate,
        numOfWeeks: Long,
        isDataExistFor: (departDate: LocalDate, returnDate: LocalDate) -> Boolean
    ): RoundTripPricesStatisticsData {
        return RoundTripPricesStatisticsData(
            departDate = startDay,
            pricesByDay = (0L until numOfWeeks).asSequence()
                .map { weekIndex -> startDay.plusWeeks(weekIndex) }
                .map { day -> dataForAWeek(day, isDataExistFor) }
                .toList()
        )
    }

    fun dataForAWeek(
        weekStartsWith: LocalDate,
        isDataExistFor: (departDate: LocalDate, returnDate: LocalDate) -> Boolean
    ): Int {
        return (0L until 7L).asSequence()
            .map { dayIndex -> weekStartsWith.plusDays(dayIndex) }
            .map { day -> countDataExistStartsWith(day, isDataExistFor) }
            .sum()
    }

    fun countDataExistStartsWith(
        dayWhenDepart: LocalDate,
        roundTripExistForDates: (departDate: LocalDate, returnDate: LocalDate) -> Boolean
    ): Int {
        // Checks return dates within two weeks after the departure day
        return (0L until 14L).asSequence()
            .map { dayOffset -> dayWhenDepart.plusDays(dayOffset) }
            .map { returnDate -> roundTripExistForDates(dayWhenDepart, returnDate) }
            .map { exists -> if (exists) 1 else 0 }
            .sum()
    }
}
