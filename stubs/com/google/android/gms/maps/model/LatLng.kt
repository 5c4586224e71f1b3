/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.model.LatLng (not served):
 * only the members the app calls. A point in degrees.
 */
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
