/*
 * Rescales an animation fraction into a straight segment that always ends at 1, its slope set by
 * the two constructor values.
 */
package ru.cyvatix.screen.searching

import android.view.animation.Interpolator

/**
 * Linearly maps input [0, 1] to output [1 - factor, 1].
 */
class SearchProgressLineInterpolator(start: Float, end: Float) : Interpolator {

    /**
     * For start 0.5 and end 0.75 the factor is 0.5, so output runs from 0.5 to 1.
     */
    private val factor = (1 - end) / (1 - start)

    override fun getInterpolation(input: Float): Float =
        (1 / factor - 1 + input) * factor
}
