/*
 * Lists the location objects that the location component exposes: the device provider, last-known
 * coordinates and nearby places.
 */
package com.calbelor.core.location

import com.ixdelia.core.location.LocationProvider

interface CoreLocationApi {

    fun locationProvider(): LocationProvider

    fun lastKnownLocationProvider(): LastKnownLocationProvider

    fun nearestLocationsProvider(): NearestLocationsProvider
}
