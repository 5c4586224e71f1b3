/*
 * Gives the price chart's prices view one of three states: Loading; Data, with the picked dates,
 * the per-date totals and the chart columns for each direction; or an Error. NoConnection and
 * WrongIatas are fixed cases, and Unknown carries the throwable.
 */
package ru.cyvatix.screen.pricechart.viewmodel

import cyvatix.common.ui.widget.barchart.BarChartColumnItem
import org.threeten.bp.LocalDate

/** The price chart's prices: loading, loaded (totals by date and their chart columns) or failed. */
sealed class PricesViewModel {

    object Loading : PricesViewModel()

    data class Data(
        val departureDate: LocalDate,
        val returnDate: LocalDate?,
        val departPrices: Map<LocalDate, Long>,
        val returnPrices: Map<LocalDate, Long>,
        val departColumns: List<BarChartColumnItem>,
        val returnColumns: List<BarChartColumnItem>,
        val hasDirectPrices: Boolean,
    ) : PricesViewModel()

    sealed class Error : PricesViewModel() {
        object NoConnection : Error()
        object WrongIatas : Error()
        data class Unknown(val error: Throwable) : Error()
    }
}
