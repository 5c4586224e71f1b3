/*
 * Converts a table of prices, keyed by departure date and then return date, into chart data. The
 * result holds a value per departure date and, when offsets are requested, each return price
 * relative to that stored value.
 */
package ru.cyvatix.repositories.pricecalendar.mapper

import ru.cyvatix.repositories.pricecalendar.model.PriceChartData
import java.util.LinkedHashMap

abstract class BasePriceChartDataMapper {

    fun mapPrices(
        startDate: String,
        tickets: Map<String, Map<String, Long>>,
        shouldMapOffsets: Boolean
    ): PriceChartData {
        val minPrices: Map<String, Long> = LinkedHashMap<String, Long>().apply {
            for (depart in tickets.keys) {
                val offsets = tickets[depart]
                put(
                    depart,
                    if (shouldMapOffsets) {
                        // With offsets, the stored value is half the cheapest return price. For
                        // example, prices of 100 and 80 store 40.
                        getMinPrice(offsets) / 2
                    } else {
                        offsets?.values?.min() ?: 0
                    }
                )
            }
        }

        val offsets: Map<String, Map<String, Long>> = when (shouldMapOffsets) {
            false -> mapOf()
            true -> LinkedHashMap<String, Map<String, Long>>().apply {
                for (depart in tickets.keys) {
                    val departureDatePrices = tickets.getValue(depart)
                    val minPrice = minPrices[depart] ?: 0
                    val datePriceDifferences = LinkedHashMap<String, Long>()
                    for (returnDate in departureDatePrices.keys) {
                        // Differences are taken against the stored value from minPrices, so for
                        // the prices 100 and 80 above the offsets are 60 and 40.
                        datePriceDifferences[returnDate] = departureDatePrices.getValue(returnDate) - minPrice
                    }
                    put(depart, datePriceDifferences)
                }
            }
        }

        return PriceChartData(startDate, minPrices, offsets)
    }

    /**
     * A missing map yields 0.
     */
    fun getMinPrice(datePrices: Map<String, Long>?): Long =
        datePrices?.values?.min() ?: 0

}
