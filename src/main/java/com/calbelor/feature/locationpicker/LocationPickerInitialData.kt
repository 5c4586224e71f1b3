package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng

/** The point the location picker's map shows first. */
data class LocationPickerInitialData(val initialLocation: LatLng)
