package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

/** A map with a pin in its centre and an apply button. */
interface LocationPickerView : MvpView {

    fun moveCameraTo(location: LatLng)

    /** Emits the point under the pin each time the apply button is tapped. */
    fun applyClicks(): Observable<LatLng>
}
