/*
 * Base class for routes drawn as an Android Path in screen pixels and sampled by a fraction of
 * their total length. Subclasses draw one or more contours in drawPath. restoreRoute must run
 * first to fill path, its summed length and the fraction where each contour ends. interpolate then
 * maps a fraction to a map location and heading.
 */
package ru.cyvatix.ui.views.map.interpolator

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point

import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import kotlin.math.atan2

import timber.log.Timber

abstract class MapRouteInterpolator(val mapProjection: Projection) {

    val path: Path = Path()
    var fullPathLength: Float = 0f
    /**
     * Holds cumulative fractions of fullPathLength in ascending order, one per contour; the last
     * is about 1.
     */
    var endsOfSegments: List<Float> = emptyList()

    data class Result(val position: LatLng, val segmentIndex: Float, val angle: Float)

    fun restoreRoute() {
        drawPath(path)
        fullPathLength = getLengthOfAllPath(path)
        endsOfSegments = calculateEndOfEachSegment(path, fullPathLength)
    }

    abstract fun drawPath(path: Path)

    /**
     * segmentIndex receives the fraction at which the chosen contour starts. The heading is atan2
     * of the tangent, in degrees.
     */
    open fun interpolate(factor: Float): Result {
        val angle = FloatArray(2)
        val coordinate = FloatArray(2)
        val segment = calculatePositionInTheSegment(factor, angle, coordinate)
        val screenLocation = Point(coordinate[0].toInt(), coordinate[1].toInt())
        val location = mapProjection.fromScreenLocation(screenLocation)
        val degrees = Math.toDegrees(atan2(angle[1].toDouble(), angle[0].toDouble())).toFloat()
        return Result(location, segment, degrees)
    }

    fun calculatePositionInTheSegment(factor: Float, angle: FloatArray, coordinate: FloatArray): Float {
        // When not initialised the arrays stay zero, so interpolate returns the location of screen
        // point (0, 0) with angle 0.
        if (endsOfSegments.isEmpty() || fullPathLength == 0f) {
            Timber.e("Interpolator is not initialized. To initialization invoke restoreRoute() method")
            return 0f
        }
        val pathMeasure = PathMeasure(path, false)
        var previousSegment = 0f
        // Because the ends ascend, this advances past every contour that ends before factor. For
        // example, lengths 300 and 100 give ends [0.75, 1.0], and a factor of 0.9 moves to the
        // second contour starting at 0.75.
        endsOfSegments.forEach { segment ->
            if (factor > segment) {
                pathMeasure.nextContour()
                previousSegment = segment
            }
        }
        // In the example above, (0.9 - 0.75) × 400 = 60 pixels into the second contour; getPosTan
        // pins the distance to that contour's length.
        val factorInTheSegment = (factor - previousSegment) * fullPathLength
        pathMeasure.getPosTan(factorInTheSegment, coordinate, angle)
        return previousSegment
    }

    fun getLengthOfAllPath(path: Path): Float {
        val pathMeasure = PathMeasure(path, false)
        var pathLength = 0f
        do {
            pathLength += pathMeasure.length
        } while (pathMeasure.nextContour())
        return pathLength
    }

    fun calculateEndOfEachSegment(path: Path, fullLength: Float): List<Float> {
        val ends = ArrayList<Float>()
        val pathMeasure = PathMeasure(path, false)
        var segmentEnd = 0f
        do {
            // An empty path has length 0, which makes this 0/0 = NaN. The zero-length check in
            // calculatePositionInTheSegment then stops sampling.
            segmentEnd += pathMeasure.length / fullLength
            ends.add(segmentEnd)
        } while (pathMeasure.nextContour())
        return ends
    }

}
