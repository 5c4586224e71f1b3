/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.CameraUpdateFactory (not served):
 * only the members the app calls.
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {

    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate { CameraPosition(latLng, zoom) }
}
