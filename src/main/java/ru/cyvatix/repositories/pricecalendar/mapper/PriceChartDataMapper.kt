/*
 * Groups calendar items by departure date and turns them into the nested price table that the base
 * mapper consumes. The result is stamped with today's date in ISO format.
 */
package ru.cyvatix.repositories.pricecalendar.mapper

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem
import ru.cyvatix.repositories.pricecalendar.model.PriceChartData
import java.util.ArrayList
import java.util.LinkedHashMap

class PriceChartDataMapper : BasePriceChartDataMapper() {

    fun map(responseList: List<PriceCalendarItem>, shouldMapOffsets: Boolean): PriceChartData {
        val startDate = LocalDate.now().format(DateTimeFormatter.ISO_DATE)
        val priceData = LinkedHashMap<String, MutableMap<String, Long>>().apply {
            val map = LinkedHashMap<String, MutableList<PriceCalendarItem>>()
            for (item in responseList) {
                val departDate = item.departDate
                // LinkedHashMap keeps departure dates in the order they first appear in the
                // response.
                val itemList = map[departDate] ?: ArrayList<PriceCalendarItem>().apply {
                    map[departDate] = this
                }
                itemList += item
            }
            for ((originKey, itemList) in map) {
                val returnDateValuesMap = LinkedHashMap<String, Long>()
                for (item in itemList) {
                    // Items without a return date share one key, and a repeated return date keeps
                    // the last item's value.
                    returnDateValuesMap[item.returnDate ?: ""] = item.value.toLong()
                }
                put(originKey, returnDateValuesMap)
            }
        }
        return mapPrices(startDate, priceData, shouldMapOffsets)
    }
}
