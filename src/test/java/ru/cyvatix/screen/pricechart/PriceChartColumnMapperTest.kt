/*
 * Checks how the price-chart column mapper turns a week of daily prices into columns: the value
 * scale, the accent marks on the cheapest days and the labels. One start date, one selected day
 * and four prices, including a zero, cover each rule.
 */
package ru.cyvatix.screen.pricechart

import org.junit.Assert.assertEquals
import org.junit.Test
import com.ixdelia.utils.kotlin.getTime
import org.threeten.bp.LocalDate
import ru.cyvatix.screen.pricechart.chart.PriceChartColumnMapper

class PriceChartColumnMapperTest {

    private val start = LocalDate.of(2027, 3, 1) // a Monday

    @Test
    fun `columns scale against min plus average and mark the month's cheapest days`() {
        val prices = mapOf(start to 100L, start.plusDays(1) to 300L, start.plusDays(2) to 101L, start.plusDays(3) to 0L)
        // Seven columns run from start, with start plus one day as the selected day; days beyond
        // the four priced ones have no price.
        val columns = PriceChartColumnMapper().map(start, start.plusDays(1), prices, days = 7)

        assertEquals(7, columns.size)
        assertEquals("2027-03-01", columns[0].id)
        // max = 100 (cheapest) + 167 (average) = 267
        assertEquals(100f / 267f, columns[0].value, 0.001f)
        // 300 is above the 267 scale and comes out as exactly 1, so values are capped there. The
        // zero price gives 0.
        assertEquals(1f, columns[1].value, 0f)
        assertEquals(0f, columns[3].value, 0f)
        // The accents fall on 100 and 101, the two cheapest prices. They do not fall on 300, on
        // the zero day or on the unpriced days.
        assertEquals(listOf(true, false, true, false, false, false, false), columns.map { it.isAccent })
        // the selected day and the weekend carry the week day
        assertEquals(listOf("1", "2\n" + weekDay(start.plusDays(1)), "3"), columns.take(3).map { it.label })
        assertEquals("6\n" + weekDay(start.plusDays(5)), columns[5].label)
    }

    /**
     * Formats the short weekday name in the default locale, so the expected labels follow whatever
     * locale the test runs under.
     */
    private fun weekDay(date: LocalDate) =
        java.text.SimpleDateFormat("EE", java.util.Locale.getDefault()).format(date.getTime())
}
