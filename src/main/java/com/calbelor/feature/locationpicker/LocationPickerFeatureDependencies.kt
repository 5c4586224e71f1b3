package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import io.reactivex.SingleEmitter

/** What the map location picker gets: where the map starts and where the picked point goes. */
interface LocationPickerFeatureDependencies {

    fun initialData(): LocationPickerInitialData

    /** Receives the picked point; it resolves the caller's Single. */
    fun resultEmitter(): SingleEmitter<LatLng>
}
