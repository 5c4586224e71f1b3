package ru.cyvatix.repositories.pricecalendar.model

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * The price chart from [startDate] (yyyy-MM-dd): the lowest price of each departure date, and for
 * a round trip, each return date's price above that lowest one (by departure date, then return
 * date).
 */
data class PriceChartData(
    val startDate: String,
    val departPriceMap: Map<String, Long>,
    val returnPriceMap: Map<String, Map<String, Long>>,
) {

    /** Whether a departure on [date] has a price. */
    fun getPricePresenceStatusFor(date: LocalDate): Boolean =
        (departPriceMap[date.format(DateTimeFormatter.ISO_DATE)] ?: 0) > 0

    /** Whether a round trip out on [departDate] and back on [returnDate] has a price. */
    fun getPricePresenceStatusFor(departDate: LocalDate, returnDate: LocalDate): Boolean =
        returnPriceMap[departDate.format(DateTimeFormatter.ISO_DATE)]?.containsKey(returnDate.format(DateTimeFormatter.ISO_DATE)) == true
}
