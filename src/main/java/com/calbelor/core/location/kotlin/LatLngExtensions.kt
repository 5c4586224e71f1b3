/*
 * Turns a map LatLng into the API's Coordinates, keeping latitude and longitude.
 */
package com.calbelor.core.location.kotlin

import com.calbelor.api.model.Coordinates
import com.ixdelia.maps.model.LatLng

fun LatLng.toCoordinates(): Coordinates = Coordinates(latitude, longitude)
