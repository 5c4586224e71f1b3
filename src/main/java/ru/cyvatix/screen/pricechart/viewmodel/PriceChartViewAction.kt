package ru.cyvatix.screen.pricechart.viewmodel

import org.threeten.bp.LocalDate

/** What the user does on the price chart. */
sealed class PriceChartViewAction {
    data class DepartureDateSelected(val date: LocalDate) : PriceChartViewAction()
    data class ReturnDateSelected(val date: LocalDate) : PriceChartViewAction()
    object OnlyDirectClicked : PriceChartViewAction()
    object StartSearch : PriceChartViewAction()
}
