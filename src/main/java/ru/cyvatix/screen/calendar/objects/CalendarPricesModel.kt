package ru.cyvatix.screen.calendar.objects

import java.util.Date

/**
 * The search-form calendar's prices by month (month 0..11 as Calendar gives it, and year): their
 * average and the days below, at and above it.
 */
class CalendarPricesModel {

    data class MonthPrices(
        val averagePrice: Int = 0,
        val datesBelowAveragePrice: List<Date> = emptyList(),
        val datesEqualsAveragePrice: List<Date> = emptyList(),
        val datesAboveAveragePrice: List<Date> = emptyList(),
    )

    private val months = HashMap<Pair<Int, Int>, MonthPrices>()

    /** What is known of the month; null before any of it was set. */
    fun getMonthPrices(month: Int, year: Int): MonthPrices? = months[month to year]

    fun setAveragePrice(month: Int, year: Int, averagePrice: Int) =
        update(month, year) { it.copy(averagePrice = averagePrice) }

    fun setDatesBelowAveragePrice(month: Int, year: Int, dates: List<Date>) =
        update(month, year) { it.copy(datesBelowAveragePrice = dates) }

    fun setDatesEqualsAveragePrice(month: Int, year: Int, dates: List<Date>) =
        update(month, year) { it.copy(datesEqualsAveragePrice = dates) }

    fun setDatesAboveAveragePrice(month: Int, year: Int, dates: List<Date>) =
        update(month, year) { it.copy(datesAboveAveragePrice = dates) }

    private fun update(month: Int, year: Int, change: (MonthPrices) -> MonthPrices) {
        months[month to year] = change(months[month to year] ?: MonthPrices())
    }
}
