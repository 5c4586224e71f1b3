/*
 * Turns daily prices into one bar-chart column per day for `days` days from startDate.
 * Non-positive prices are dropped first. From the rest come a scale value and each month's lowest
 * price. Each column then gets a height scaled by that value, a label from toColumnLabel, and an
 * accent flag from isInMinPriceRange and countMinPricesInMonth.
 */
package ru.cyvatix.screen.pricechart.chart

import cyvatix.common.ui.widget.barchart.BarChartColumnItem
import com.ixdelia.utils.kotlin.getTime
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class PriceChartColumnMapper {

    fun map(
        startDate: LocalDate,
        selectedDate: LocalDate?,
        priceMap: Map<LocalDate, Long>,
        days: Int = 365
    ): List<BarChartColumnItem> {
        val filteredPrices = priceMap.filterValues { price ->
            price > 0
        }

        val absoluteMax = filteredPrices.values.minOrNull() ?: 0L
        val average = if (filteredPrices.isNotEmpty()) filteredPrices.values.average().toFloat() else 0f
        // Lowest positive price plus the mean: prices 100, 200 and 300 give 100 + 200 = 300, so
        // 150 maps to 0.5. With no positive prices this is null and every value is 0.
        val max: Float? = (absoluteMax + average).takeIf { it != 0f }

        val minPriceMonths = mutableMapOf<YearMonth, Long>()
        filteredPrices.forEach { (date, price) ->
            val yearMonth = date.query<YearMonth>(YearMonth.FROM)
            minPriceMonths[yearMonth] =
                min(price, minPriceMonths[yearMonth] ?: Long.MAX_VALUE)
        }

        // Caches each month's count so it is computed once per month rather than once per day.
        val monthMinCounts: MutableMap<YearMonth, Int> = mutableMapOf()
        return (0 until days).mapTo(ArrayList(days)) { index ->
            val date = startDate.plusDays(index.toLong())
            val price = priceMap[date] ?: 0L

            val yearMonth = date.query<YearMonth>(YearMonth.FROM)
            val monthMinPrice: Long = minPriceMonths[yearMonth] ?: 0
            // Counts dates in the same year and month; a month with no positive prices has minimum
            // 0, which no price matches.
            val monthMinCount: Int =
                monthMinCounts[yearMonth] ?: countMinPricesInMonth(priceMap.filterKeys { it.year == yearMonth.year }, yearMonth.month, monthMinPrice)
                    .also { monthMinCounts[yearMonth] = it }

            // Accented when the price is near its month's minimum and fewer than six days in that
            // month are.
            BarChartColumnItem(
                id = date.format(DateTimeFormatter.ISO_DATE),
                value = if (max != null) (price / max).coerceAtMost(1f) else 0f,
                label = toColumnLabel(date, date == selectedDate),
                isAccent = isInMinPriceRange(price, monthMinPrice) && monthMinCount < MONTH_MIN_PRICE_COUNT
            )
        }
    }

    fun toColumnLabel(date: LocalDate, needWeekDay: Boolean): String {
        val day = date.dayOfMonth
        val weekDay = SimpleDateFormat("EE", Locale.getDefault()).format(date.getTime())
        // Weekends and the selected date add the abbreviated weekday on a second line.
        return if (date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY || needWeekDay) {
            "$day\n$weekDay"
        } else {
            "$day"
        }
    }

    fun countMinPricesInMonth(priceMap: Map<LocalDate, Long>, month: Month, monthMinPrice: Long): Int {
        return priceMap.filter { (date, price) ->
            date.month == month && isInMinPriceRange(price, monthMinPrice)
        }.size
    }

    fun isInMinPriceRange(price: Long, minPrice: Long): Boolean {
        // Up to 2% above the minimum: a minimum of 1000 allows up to 1020.
        return price > 0 && price <= minPrice + minPrice * MIN_PRICE_PERCENTAGE
    }

    companion object {
        private const val MONTH_MIN_PRICE_COUNT: Int = 6
        private const val MIN_PRICE_PERCENTAGE: Float = 0.02f
    }
}
