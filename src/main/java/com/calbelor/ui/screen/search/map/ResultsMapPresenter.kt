package com.calbelor.ui.screen.search.map

import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import timber.log.Timber

/**
 * The search results' map: it opens at the search's [destination] and shows the interactor's markers for what the
 * camera shows; a tapped hotel becomes the picked one, whose card opens its hotel screen, a tap on the map drops
 * it, and a tapped cluster zooms in on its hotels.
 */
internal class ResultsMapPresenter(
    private val interactor: ResultsMapInteractor,
    private val destination: LatLng,
    private val openHotel: (GodHotel) -> Unit,
    private val rxSchedulers: RxSchedulers,
) : BasePresenter<ResultsMapContract.View>() {

    override fun attachView(view: ResultsMapContract.View) {
        super.attachView(view)
        interactor.viewModel(view.viewActions().ofType(ViewAction.OnCameraChange::class.java))
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        view.viewActions().subscribeUntilDetach({ action ->
            when (action) {
                is ViewAction.OnMarkerClick -> interactor.selectMarker(action.item)
                is ViewAction.OnClusterClick -> view.moveCameraToSplitCluster(action.cluster)
                is ViewAction.OnMapClick -> interactor.unselectMarker()
                is ViewAction.OnSelectedHotelClick -> openHotel(action.hotel)
                is ViewAction.OnCameraChange -> Unit
            }
        }, Timber::e)
        view.moveCameraToPosition(destination)
    }
}
