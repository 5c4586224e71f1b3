package ru.cyvatix.repositories.pricecalendar.model

/**
 * The price chart from [startDate] (yyyy-MM-dd): the lowest price of each departure date, and for
 * a round trip, each return date's price above that lowest one (by departure date, then return
 * date).
 */
data class PriceChartData(
    val startDate: String,
    val minPrices: Map<String, Long>,
    val offsets: Map<String, Map<String, Long>>,
)
