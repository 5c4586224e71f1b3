package ru.cyvatix.screen.pricechart

/** Where the price chart goes: the results of the search it started. */
internal interface PriceChartRouter {

    fun showResults()
}
