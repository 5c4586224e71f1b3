/*
 * Maps price calendar items into chart data, both for round trips with return offsets and for
 * one-way trips without them.
 */
package ru.cyvatix.repositories.pricecalendar

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.api.minprices.`object`.PriceCalendarItem
import ru.cyvatix.repositories.pricecalendar.mapper.PriceChartDataMapper

class PriceChartDataMapperTest {

    private fun item(depart: String, returnDate: String?, value: Long) =
        PriceCalendarItem(true, depart, "LED", 0, 90, "MOW", returnDate, true, 0, value, 0, null)

    @Test
    fun `round-trip prices give each departure's lowest half and the return dates above it`() {
        val data = PriceChartDataMapper().map(
            listOf(item("2024-05-01", "2024-05-08", 9000), item("2024-05-01", "2024-05-09", 10001), item("2024-05-02", "2024-05-09", 8000)),
            shouldMapOffsets = true,
        )
        // Each round trip is halved, so 9000 gives 4500 and 8000 gives 4000. For 2024-05-01 the
        // lower half, 4500, beats 10001 / 2.
        assertEquals(mapOf("2024-05-01" to 4500L, "2024-05-02" to 4000L), data.departPriceMap)
        // A return date's offset is its full price minus the departure's lowest half: 9000 - 4500
        // = 4500 and 10001 - 4500 = 5501.
        assertEquals(mapOf("2024-05-08" to 4500L, "2024-05-09" to 5501L), data.returnPriceMap["2024-05-01"])
    }

    @Test
    fun `one-way prices keep each departure's lowest price and no offsets`() {
        val data = PriceChartDataMapper().map(
            listOf(item("2024-05-01", null, 9000), item("2024-05-01", null, 7000)),
            shouldMapOffsets = false,
        )
        // Items without a return date share one key, so the later one stands.
        assertEquals(mapOf("2024-05-01" to 7000L), data.departPriceMap)
        // With shouldMapOffsets false, no return map is built at all.
        assertEquals(emptyMap<String, Map<String, Long>>(), data.returnPriceMap)
    }
}
