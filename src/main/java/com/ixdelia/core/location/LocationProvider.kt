package com.ixdelia.core.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import io.reactivex.Maybe

/** The device's own location fixes, read from Android's LocationManager. */
class LocationProvider(context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The newest last-known fix among the enabled providers; empty when none has one. */
    @Suppress("MissingPermission")
    fun lastKnownLocation(): Maybe<Location> = Maybe.fromCallable {
        locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }
}
