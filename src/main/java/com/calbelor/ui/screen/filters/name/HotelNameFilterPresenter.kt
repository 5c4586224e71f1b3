/*
 * Binds the row's text to the name filter's query on the UI thread and opens the picker on tap;
 * both subscriptions end at detach.
 */
package com.calbelor.ui.screen.filters.name

import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/** The hotel name row shows the name's text, and its tap opens the hotel name picker. */
class HotelNameFilterPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: HotelNameFilterInteractor,
    private val schedulers: RxSchedulers,
) : BasePresenter<HotelNameFilterContract.View>() {

    override fun attachView(view: HotelNameFilterContract.View) {
        super.attachView(view)
        // The query is read from the filter on each change, so text set in the picker shows here
        // too.
        interactor.observeQuery()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        view.clicks().subscribeUntilDetach({ router.openHotelNamePicker() }, Timber::e)
    }
}
