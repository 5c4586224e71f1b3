package com.calbelor.ui.screen.searchform.nested.navigator

import com.ixdelia.maps.model.LatLng
import io.reactivex.Single

/** The screens outside the search form that the form opens. */
interface SearchFormFeatureExternalNavigator {

    /** The point picked on the map, which opens at [initialLocation]. */
    fun openLocationPicker(initialLocation: LatLng): Single<LatLng>
}
