package com.calbelor.ui.screen.filters.distance.locationpicker

import com.ixdelia.maps.model.LatLng
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface LocationPickerContract {
    interface View : MvpView {

        fun moveCameraTo(location: LatLng)

        /** Shows how far the nearest hotel is from the pin, [distance] formatted. */
        fun bindNearestHotelDistance(distance: String)

        /** The point under the pin after each move of the map. */
        fun pinMoves(): Observable<LatLng>

        fun applyClicks(): Observable<Unit>
    }
}
