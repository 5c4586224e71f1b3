/*
 * Binds the star buttons to the filter. Models go to the view on the UI thread, and each tapped
 * star count toggles its child filter. Errors are logged.
 */
package com.calbelor.ui.screen.filters.stars

import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

class StarRatingFilterPresenter @Inject constructor(
    private val interactor: StarRatingFilterInteractor,
    private val schedulers: RxSchedulers,
) : BasePresenter<StarRatingFilterContract.View>() {

    override fun attachView(view: StarRatingFilterContract.View) {
        super.attachView(view)
        interactor.observeViewModel()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        view.starClicks().subscribeUntilDetach(interactor::toggle, Timber::e)
    }
}
