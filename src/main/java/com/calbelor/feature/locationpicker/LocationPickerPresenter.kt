package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import cyvatix.common.mvp.presenter.BasePresenter
import io.reactivex.SingleEmitter
import javax.inject.Inject
import timber.log.Timber

/**
 * Opens the map at the initial point and hands the applied point to the caller's Single. The
 * emitter takes only the first point; a later apply is dropped by the emitter itself.
 */
class LocationPickerPresenter @Inject constructor(
    private val initialData: LocationPickerInitialData,
    private val resultEmitter: SingleEmitter<LatLng>,
) : BasePresenter<LocationPickerView>() {

    override fun attachView(view: LocationPickerView) {
        super.attachView(view)
        view.moveCameraTo(initialData.initialLocation)
        view.applyClicks().subscribeUntilDetach({ resultEmitter.onSuccess(it) }, Timber::e)
    }
}
