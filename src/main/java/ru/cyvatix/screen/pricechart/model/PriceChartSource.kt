package ru.cyvatix.screen.pricechart.model

/** The screen that opened the price chart, under the name the statistics report it by. */
enum class PriceChartSource(val screenName: String) {
    SEARCH_FORM("Search Form"),
    RESULTS("Results"),
}
