package com.calbelor.core.location

import android.Manifest
import com.calbelor.api.model.Coordinates
import com.ixdelia.core.location.LocationProvider
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

/** The user's last known coordinates, read only when the user has allowed location access. */
@Singleton
class LastKnownLocationProvider @Inject constructor(
    private val locationProvider: LocationProvider,
    private val mrButler: MrButler,
    private val rxSchedulers: RxSchedulers,
) {

    /** Empty when location access is not granted or the device has no fix. */
    fun lastKnownCoordinates(): Maybe<Coordinates> =
        Maybe.defer {
            if (mrButler.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                locationProvider.lastKnownLocation().map { Coordinates(it.latitude, it.longitude) }
            } else {
                Maybe.empty()
            }
        }.subscribeOn(rxSchedulers.io())
}
