/*
 * Contract for the price chart screen's dependency graph: a factory builds it from the app
 * component and screen params, and it exposes the presenter.
 */
package ru.cyvatix.screen.pricechart.di

import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.pricechart.PriceChartPresenter
import ru.cyvatix.screen.pricechart.model.PriceChartParams

internal interface PriceChartComponent {
  val presenter: PriceChartPresenter

  interface Factory {
    fun create(appComponent: AppComponent, params: PriceChartParams): PriceChartComponent
  }
}
