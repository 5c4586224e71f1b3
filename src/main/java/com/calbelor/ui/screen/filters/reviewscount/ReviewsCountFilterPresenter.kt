/*
 * Connects the reviews-count row to its interactor while the view is attached. Filter state is
 * bound on the UI thread. A dragged slider only updates the count labels, a released slider writes
 * the filter, and a label click resets it. Errors from each stream are logged.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/** Binds the filter's state to its row; a dragged slider shows its counts, a released one sets the filter. */
class ReviewsCountFilterPresenter @Inject constructor(
    private val interactor: ReviewsCountFilterInteractor,
    private val schedulers: RxSchedulers,
) : BasePresenter<ReviewsCountFilterContract.View>() {

    override fun attachView(view: ReviewsCountFilterContract.View) {
        super.attachView(view)
        interactor.observeViewModel()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        // These tracking models are bound on whichever thread emits them, because no observeOn is
        // applied here.
        view.sliderRangeChangesTracking()
            .subscribeUntilDetach({ view.bindTo(interactor.trackingModel(it)) }, Timber::e)
        view.sliderRangeChanges().subscribeUntilDetach(interactor::setSliderRange, Timber::e)
        view.labelClicks().subscribeUntilDetach({ interactor.reset() }, Timber::e)
    }
}
