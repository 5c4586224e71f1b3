package ru.cyvatix.screen.pricechart

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction
import ru.cyvatix.screen.pricechart.viewmodel.PricesViewModel
import ru.cyvatix.screen.pricechart.viewmodel.ScreenViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel

/** The price chart screen: its header, the picked dates, the prices, and the user's actions. */
internal interface PriceChartMvpView : MvpView {

    fun bindScreenView(viewModel: ScreenViewModel)

    fun bindSelectionView(viewModel: SelectionViewModel)

    fun bindPricesView(viewModel: PricesViewModel)

    fun observeViewActions(): Observable<PriceChartViewAction>

    /** A search could not start: ConnectException without a network, IllegalArgumentException for one city. */
    fun showError(error: Throwable)
}
