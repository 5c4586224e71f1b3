/*
 * Turns pairs of map coordinates into curved screen paths, one cubic Bézier per pair, for
 * MapRouteInterpolator to sample. drawPath projects each pair and joins a pair onto the previous
 * one when its start equals the previous end. drawPathSegment bends each curve by rotating its two
 * half-segments.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Path
import android.graphics.Point

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import kotlin.math.cos
import kotlin.math.sin

class BezierInterpolator(
    mapProjection: Projection,
    val segments: List<Pair<LatLng, LatLng>>
) : MapRouteInterpolator(mapProjection) {

    init {
        restoreRoute()
    }

    override fun drawPath(path: Path) {
        var lastLatLng: LatLng? = null
        segments.forEach {
            val from = mapProjection.toScreenLocation(it.first)
            val to = mapProjection.toScreenLocation(it.second)
            // The first pair, or any start that differs from the previous end, begins a new
            // contour. The base class treats each contour as a separate segment of the route.
            if (lastLatLng != it.first) {
                path.moveTo(from.x.toFloat(), from.y.toFloat())
            }
            drawPathSegment(path, from, to, it.first, it.second)
            lastLatLng = it.second
        }
    }

    fun drawPathSegment(path: Path, from: Point, to: Point, fromLatLng: LatLng, toLatLng: LatLng) {
        val middle = Point((from.x + to.x) / 2, (from.y + to.y) / 2)
        val controlSin: Double
        val controlCos: Double
        val oppositeControlSin: Double
        val oppositeControlCos: Double

        // When latitude and longitude both rise or both fall, the curve uses 50 then 290 degrees.
        // Mixed directions swap the two angles.
        if (fromLatLng.longitude < toLatLng.longitude) {
            if (fromLatLng.latitude < toLatLng.latitude) {
                controlSin = SIN_50
                controlCos = COS_50
                oppositeControlSin = SIN_290
                oppositeControlCos = COS_290
            } else {
                controlSin = SIN_290
                controlCos = COS_290
                oppositeControlSin = SIN_50
                oppositeControlCos = COS_50
            }
        } else {
            if (fromLatLng.latitude < toLatLng.latitude) {
                controlSin = SIN_290
                controlCos = COS_290
                oppositeControlSin = SIN_50
                oppositeControlCos = COS_50
            } else {
                controlSin = SIN_50
                controlCos = COS_50
                oppositeControlSin = SIN_290
                oppositeControlCos = COS_290
            }
        }

        // Control points are the half-segments rotated around their start points
        val control = Point(
            ((middle.x - from.x) * controlCos - (middle.y - from.y) * controlSin + from.x).toInt(),
            ((middle.x - from.x) * controlSin + (middle.y - from.y) * controlCos + from.y).toInt()
        )
        // Example with from (0, 0) and to (100, 0) at 50 then 290 degrees: middle is (50, 0) and
        // control is about (32, 38). This point is (50 + 50·cos290, 50·sin290), about (67, -46),
        // since toInt truncates toward zero.
        val controlOpposite = Point(
            ((to.x - middle.x) * oppositeControlCos - (to.y - middle.y) * oppositeControlSin + middle.x).toInt(),
            ((to.x - middle.x) * oppositeControlSin + (to.y - middle.y) * oppositeControlCos + middle.y).toInt()
        )

        path.cubicTo(
            control.x.toFloat(), control.y.toFloat(),
            controlOpposite.x.toFloat(), controlOpposite.y.toFloat(),
            to.x.toFloat(), to.y.toFloat()
        )
    }

    companion object {
        /**
         * These are computed once; turning 290 degrees equals turning 70 degrees the opposite way.
         */
        val SIN_50: Double = sin(Math.toRadians(50.0))
        val COS_50: Double = cos(Math.toRadians(50.0))
        val SIN_290: Double = sin(Math.toRadians(290.0))
        val COS_290: Double = cos(Math.toRadians(290.0))
    }

}
