/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.CameraUpdate (not served): a move
 * of the camera, made by CameraUpdateFactory and applied by GoogleMap.moveCamera.
 */
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val move: (CameraPosition) -> CameraPosition)
