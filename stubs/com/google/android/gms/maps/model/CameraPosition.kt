/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.model.CameraPosition (not served):
 * only the members the app calls. Where the camera looks and how near, in Web Mercator zoom levels.
 */
package com.google.android.gms.maps.model

data class CameraPosition(val target: LatLng, val zoom: Float)
