/*
 * Stand-in for Google Play services maps' com.google.android.gms.maps.Projection (not served): only the
 * members the app calls. Maps points to screen pixels and back in Web Mercator (a world 256 * 2^zoom px
 * wide) for a camera centred on `target` over a viewport of widthPx x heightPx.
 */
package com.google.android.gms.maps

import android.graphics.Point
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.tan

class Projection(
    private val zoom: Float,
    private val target: LatLng,
    private val widthPx: Int,
    private val heightPx: Int,
) {
    private val worldSize = 256.0 * 2.0.pow(zoom.toDouble())

    fun toScreenLocation(location: LatLng): Point {
        val x = worldX(location.longitude) - worldX(target.longitude) + widthPx / 2.0
        val y = worldY(location.latitude) - worldY(target.latitude) + heightPx / 2.0
        return Point(x.roundToInt(), y.roundToInt())
    }

    fun fromScreenLocation(point: Point): LatLng {
        val wx = point.x - widthPx / 2.0 + worldX(target.longitude)
        val wy = point.y - heightPx / 2.0 + worldY(target.latitude)
        val longitude = wx / worldSize * 360.0 - 180.0
        val latitude = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * wy / worldSize))) - PI / 2)
        return LatLng(latitude, longitude)
    }

    private fun worldX(longitude: Double) = (longitude + 180.0) / 360.0 * worldSize

    private fun worldY(latitude: Double): Double {
        val phi = Math.toRadians(latitude)
        return (1 - ln(tan(PI / 4 + phi / 2)) / PI) / 2 * worldSize
    }
}
