/*
 * Builds a half-oval arc on the map screen for MapRouteInterpolator to sample. The size comes from
 * the on-screen diagonal of mapBounds scaled by radiusRatio. drawPath draws the upper half of an
 * oval beside the projected centre, then rotate turns the whole path by angle plus 90 degrees.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.graphics.RectF

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class ArcInterpolator(
    val projection: Projection,
    val centerLocation: LatLng,
    val angle: Float,
    radiusRatio: Float,
    mapBounds: LatLngBounds
) : MapRouteInterpolator(projection) {

    /**
     * This is the straight-line screen distance between the two corners. For example, corners 600
     * and 800 pixels apart on the two axes give 1000, and a radiusRatio of 0.5 then gives 500.
     */
    val radius: Float = getLength(
        projection.toScreenLocation(mapBounds.northeast),
        projection.toScreenLocation(mapBounds.southwest)
    ) * radiusRatio

    /**
     * This block sits after radius so that drawPath sees the computed value; placed above it,
     * radius would still read 0 during restoreRoute.
     */
    init {
        restoreRoute()
    }

    override fun drawPath(path: Path) {
        val center = projection.toScreenLocation(centerLocation)
        // The rectangle is radius/2 wide from the centre's x and radius tall. With radius 500 and
        // centre (100, 100) it spans x 100..350 and y -150..350. Sweeping 180 degrees from 180
        // traces its top half as a new contour.
        path.arcTo(
            RectF(
                center.x.toFloat(),
                center.y - radius / 2,
                center.x + radius / 2,
                center.y + radius / 2
            ),
            ARC_START,
            ARC_SWEPT_ANGLE,
            true
        )
        rotate(path, angle)
    }

    fun rotate(path: Path, angle: Float) {
        val rectF = RectF()
        path.computeBounds(rectF, true)
        val matrix = Matrix()
        matrix.postScale(-1F, 1F)
        // The pivot is the bottom-left corner of the arc's bounds, not the projected centre.
        matrix.setRotate(angle + ARC_ROTATE_INITIAL_ANGLE, rectF.left, rectF.bottom)
        path.transform(matrix)
    }

    fun getLength(start: Point, end: Point): Float {
        val path = Path()
        path.moveTo(start.x.toFloat(), start.y.toFloat())
        path.lineTo(end.x.toFloat(), end.y.toFloat())
        val pathMeasure = PathMeasure(path, false)
        return pathMeasure.length
    }

    companion object {
        private const val ARC_START = 180F
        private const val ARC_SWEPT_ANGLE = 180F
        private const val ARC_ROTATE_INITIAL_ANGLE = 90
    }

}
