/*
 * Binds the language options on the UI thread and turns each tapped option's state into the
 * filter's new params. Errors are logged.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

class UserLanguageFilterPresenter @Inject constructor(
    private val interactor: UserLanguageFilterInteractor,
    private val schedulers: RxSchedulers,
) : BasePresenter<UserLanguageFilterContract.View>() {

    override fun attachView(view: UserLanguageFilterContract.View) {
        super.attachView(view)
        interactor.observeOptions()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        view.optionClicks().subscribeUntilDetach(interactor::setState, Timber::e)
    }
}
