/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.OnMapReadyCallback (not served):
 * what MapView.getMapAsync hands the map to.
 */
package com.google.android.gms.maps

fun interface OnMapReadyCallback {

    fun onMapReady(map: GoogleMap)
}
