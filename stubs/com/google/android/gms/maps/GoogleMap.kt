/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.GoogleMap (not served): only the
 * members the app calls. It keeps the camera's position; there are no tiles, markers or shapes.
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class GoogleMap internal constructor() {

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.move(cameraPosition)
    }
}
