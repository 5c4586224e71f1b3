package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.chain.ChainsFilterInteractor
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/** The search's hotel chains, each checked while its filter is on; a tap turns it on or off. */
class ChainsPickerPresenter @Inject constructor(
    private val interactor: ChainsFilterInteractor,
    private val rxSchedulers: RxSchedulers,
) : BasePresenter<ChainsPickerContract.View>() {

    override fun attachView(view: ChainsPickerContract.View) {
        super.attachView(view)
        view.bindNames(interactor.names)
        interactor.observeChecked()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindChecked, Timber::e)
        view.toggles().subscribeUntilDetach(interactor::toggle, Timber::e)
    }
}
