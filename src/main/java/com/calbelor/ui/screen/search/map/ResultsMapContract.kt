/*
 * Defines the view half of an MVP contract for the results map: the caller pushes camera moves,
 * location dialogs, button state and view-model bindings in, and user input comes back as a stream
 * of ViewAction values.
 */
package com.calbelor.ui.screen.search.map

import cyvatix.common.mvp.MvpView
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable

internal interface ResultsMapContract {
    interface View : MvpView {
        fun moveCameraToPosition(position: LatLng)
        fun moveCameraToSplitCluster(cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>)
        fun moveCameraToShowUserLocation(latLng: LatLng, anim: Boolean)
        fun showLocationPermissionDialog(buildInfo: BuildInfo)
        fun showLocationChangedDialog()
        fun setMyLocationButtonState(active: Boolean)
        fun bindTo(viewModel: ResultsMapModel.ViewModel)
        /**
         * Returns an RxJava Observable, so actions reach the caller only once it subscribes.
         */
        fun viewActions(): Observable<ResultsMapModel.ViewAction>
        fun showUserLocationUnavailable()

    }
}
