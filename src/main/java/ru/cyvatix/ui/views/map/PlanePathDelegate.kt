/*
 * Declares how a map route with a plane is driven by progress, cleared and told the search ended,
 * and what one leg holds.
 */
package ru.cyvatix.ui.views.map

import com.google.android.gms.maps.model.LatLng

interface PlanePathDelegate {
    fun setProgress(progress: Int)
    fun searchCompleted()
    fun clear()

    data class RouteSegment(
        val from: LatLng,
        val fromIata: String,
        val to: LatLng,
        val toIata: String
    )
}
