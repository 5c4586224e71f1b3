/*
 * Builds a full circle on screen around a centre and through a second point, for
 * MapRouteInterpolator to sample. drawPath sizes the circle by the screen distance from the centre
 * to the point. It then turns the circle about its centre by the direction from the centre to the
 * point.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.RectF

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import kotlin.math.atan2

class CircleInterpolator(
    val projector: Projection,
    val centerLocation: LatLng,
    val pointLocation: LatLng
) :
    MapRouteInterpolator(projector) {

    init {
        restoreRoute()
    }

    override fun drawPath(path: Path) {
        val center = projector.toScreenLocation(centerLocation)
        val point = projector.toScreenLocation(pointLocation)
        path.addCircle(
            center.x.toFloat(), center.y.toFloat(),
            getDistance(center, point),
            Path.Direction.CW
        )
        // The circle's bounds are centred on its centre, so rotate spins it in place. For example,
        // centre (100, 100) and point (100, 150) give radius 50 and 90 degrees, which turns
        // clockwise on screen because y grows downward.
        rotate(path, getAngle(center, point))
    }

    fun rotate(path: Path, angle: Float) {
        val rectF = RectF()
        path.computeBounds(rectF, true)
        val matrix = Matrix()
        matrix.setRotate(angle, rectF.centerX(), rectF.centerY())
        path.transform(matrix)
    }

    /**
     * The result is in degrees from -180 to 180, measured from the positive x axis.
     */
    fun getAngle(center: Point, point: Point): Float {
        return Math.toDegrees(
            atan2(
                point.y.toDouble() - center.y,
                point.x.toDouble() - center.x
            )
        ).toFloat()
    }

    fun getDistance(center: Point, point: Point): Float {
        val path = Path()
        path.moveTo(center.x.toFloat(), center.y.toFloat())
        path.lineTo(point.x.toFloat(), point.y.toFloat())
        val pathMeasure = PathMeasure(path, false)
        return pathMeasure.length
    }
}
