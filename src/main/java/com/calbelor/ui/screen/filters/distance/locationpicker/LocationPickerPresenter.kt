/*
 * Drives the map picker: each pin move is remembered and turned into the nearest hotel's distance
 * off the UI thread, the camera starts at the interactor's initial location, and Apply hands the
 * last pin to the interactor and goes back.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import timber.log.Timber

/** Opens the map at the current target; the pin shows its nearest hotel's distance, and Apply makes it the target. */
class LocationPickerPresenter @Inject constructor(
    private val interactor: LocationPickerInteractor,
    private val rxSchedulers: RxSchedulers,
    private val appRouter: AppRouter,
) : BasePresenter<LocationPickerContract.View>() {

    /**
     * Last pin position seen; stays null until the view emits a move, and in that case Apply only
     * navigates back.
     */
    private var pin: LatLng? = null

    override fun attachView(view: LocationPickerContract.View) {
        super.attachView(view)
        view.pinMoves()
            .doOnNext { pin = it }
            .observeOn(rxSchedulers.computation())
            .map(interactor::nearestHotelDistance)
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindNearestHotelDistance, Timber::e)
        view.moveCameraTo(interactor.initialLocation)
        view.applyClicks().subscribeUntilDetach({
            pin?.let(interactor::select)
            appRouter.back()
        }, Timber::e)
    }
}
