/*
 * Gives the search form feature a way to open the map location picker by passing each request
 * straight to LocationPickerScreenNavigator.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.LocationPickerScreenNavigator
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import com.ixdelia.maps.model.LatLng
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchFormFeatureNavigatorImpl @Inject constructor(
    private val locationPickerScreenNavigator: LocationPickerScreenNavigator,
) : SearchFormFeatureExternalNavigator {

    /**
     * The picker opens only when the returned Single is subscribed to, and the Single emits the
     * point the user applies.
     */
    override fun openLocationPicker(initialLocation: LatLng): Single<LatLng> =
        locationPickerScreenNavigator.openLocationPicker(initialLocation)
}
