package com.calbelor.navigator

import com.calbelor.dependencies.locationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerFragment
import com.ixdelia.maps.model.LatLng
import cyvatix.common.navigation.AppRouter
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/** Opens the map location picker. */
interface LocationPickerScreenNavigator {

    /** Opens the map at [initialLocation]; the point applied there closes it and is the answer. */
    fun openLocationPicker(initialLocation: LatLng): Single<LatLng>

    @Singleton
    class Impl @Inject constructor(private val appRouter: AppRouter) : LocationPickerScreenNavigator {

        override fun openLocationPicker(initialLocation: LatLng): Single<LatLng> =
            Single.create<LatLng> { emitter ->
                appRouter.openScreen(LocationPickerFragment.create(locationPickerFeatureDependencies(initialLocation, emitter)))
            }.doOnSuccess { appRouter.back() }
    }
}
