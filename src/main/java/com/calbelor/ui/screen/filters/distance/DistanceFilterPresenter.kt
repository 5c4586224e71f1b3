package com.calbelor.ui.screen.filters.distance

import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/**
 * Binds the distance filter to its row; a dragged slider shows its bound, a released one sets the
 * filter; a tap on the row opens the target picker.
 */
class DistanceFilterPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: DistanceFilterInteractor,
    private val schedulers: RxSchedulers,
) : BasePresenter<DistanceFilterContract.View>() {

    override fun attachView(view: DistanceFilterContract.View) {
        super.attachView(view)
        interactor.observeViewModel()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        view.sliderChangesTracking()
            .subscribeUntilDetach({ view.bindLabel(interactor.trackingLabel(it)) }, Timber::e)
        view.sliderChanges().subscribeUntilDetach(interactor::setSliderPosition, Timber::e)
        view.targetClicks().subscribeUntilDetach({ router.openDistanceTargetPicker() }, Timber::e)
    }
}
