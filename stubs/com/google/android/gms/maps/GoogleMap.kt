/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.GoogleMap (not served): only the
 * members the app calls. It keeps the camera's position over its view's size, and tells its idle listener
 * after each move of the camera and its click listener of a tap; there are no tiles, markers or shapes.
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class GoogleMap internal constructor() {

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    internal var widthPx = 0
    internal var heightPx = 0
    private var idleListener: OnCameraIdleListener? = null
    private var clickListener: OnMapClickListener? = null

    /** Where the camera shows what, over the map view as it is now. */
    val projection: Projection
        get() = Projection(cameraPosition.zoom, cameraPosition.target, widthPx, heightPx)

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        clickListener = listener
    }

    internal fun click(point: LatLng) {
        clickListener?.onMapClick(point)
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.move(cameraPosition)
        idleListener?.onCameraIdle()
    }

    internal fun resize(width: Int, height: Int) {
        widthPx = width
        heightPx = height
        idleListener?.onCameraIdle()
    }
}
