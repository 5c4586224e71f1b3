package com.calbelor.ui.screen.filters.distance.targetpicker

import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/** Lists the targets, the current one checked; a tapped one becomes the target and closes the picker, the map row opens the map. */
class DistanceTargetPickerPresenter @Inject constructor(
    private val interactor: DistanceTargetPickerInteractor,
    private val router: DistanceTargetPickerRouter,
    private val rxSchedulers: RxSchedulers,
) : BasePresenter<DistanceTargetPickerContract.View>() {

    override fun attachView(view: DistanceTargetPickerContract.View) {
        super.attachView(view)
        interactor.observeViewModel()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        view.targetClicks().subscribeUntilDetach({ index ->
            if (interactor.isMapChoice(index)) {
                router.openLocationPicker()
            } else {
                interactor.select(index)
                router.close()
            }
        }, Timber::e)
    }
}
