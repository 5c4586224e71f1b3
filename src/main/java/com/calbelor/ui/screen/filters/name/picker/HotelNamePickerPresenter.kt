package com.calbelor.ui.screen.filters.name.picker

import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/** The typed text filters the hotels and lists the names that hold it; a tapped name becomes the text. */
class HotelNamePickerPresenter @Inject constructor(
    private val rxSchedulers: RxSchedulers,
    private val interactor: HotelNamePickerInteractor,
) : BasePresenter<HotelNamePickerContract.View>() {

    override fun attachView(view: HotelNamePickerContract.View) {
        super.attachView(view)
        view.bindQuery(interactor.query)
        view.queryChanges()
            .doOnNext { interactor.query = it }
            .switchMapSingle(interactor::names)
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindNames, Timber::e)
        view.nameClicks().subscribeUntilDetach(view::bindQuery, Timber::e)
    }
}
