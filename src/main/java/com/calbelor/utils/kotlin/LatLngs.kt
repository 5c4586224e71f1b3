package com.calbelor.utils.kotlin

import com.calbelor.api.model.Coordinates
import com.ixdelia.maps.model.LatLng

fun Coordinates.toLatLng(): LatLng = LatLng(lat, lon)
