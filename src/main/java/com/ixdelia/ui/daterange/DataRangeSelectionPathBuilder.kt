/*
 * Turns an ordered list of corners into an android Path of horizontal and vertical lines. Each
 * corner is compared with the one before it to find the segment's heading. The line stops
 * cornerRadius short of a rounded corner, and a 90-degree clockwise arc turns it. The corners are
 * therefore read as a clockwise walk that starts at a top-left corner.
 */
package com.ixdelia.ui.daterange

import android.graphics.Path
import kotlin.math.roundToInt

/**
 * Used for drawing selection path
 */
internal object DataRangeSelectionPathBuilder {

    /**
     * Builds the outline through the given corners, rounding the ones marked as rounded.
     * Every segment is either horizontal or vertical:
     * for a horizontal line only the "x" coordinate changes and "y" stays untouched,
     * for a vertical line only the "y" coordinate changes and "x" stays untouched.
     */
    fun build(
        cornerRadius: Float,
        corners: List<SelectionCornerInfo>
    ): Path {

        val path = Path()

        for (i in corners.indices) {

            val item = corners[i]

            // Sharp corners use zero, so lines run to the exact point and no arc is added.
            val corner = if (item.isRounded) cornerRadius else 0f

            if (i == 0) {

                val (cX, cY) = item.coords

                // The start sits corner below the first point so the opening arc can turn from
                // heading up to heading right.
                path.moveTo(cX, cY + corner)

                if (item.isRounded) {
                    // The oval is corner wide, so the curve has radius corner / 2; arcTo first
                    // draws a straight piece from the current point to the arc start at 180.
                    path.arcTo(
                        cX,
                        cY,
                        cX + corner,
                        cY + corner,
                        180f,
                        90f,
                        false
                    )
                }

            } else {

                val (cPrevX, cPrevY) = corners[i - 1].coords
                val (cX, cY) = corners[i].coords

                // Rounding lets coordinates that differ by float noise count as one row or column:
                // from (10, 20.3) to (50, 19.8) both y values round to 20, giving RIGHT. Diagonal
                // or repeated points give UNDEFINED and draw nothing, so the next corner is
                // measured from the skipped one.
                val pathDirection = when {
                    cX > cPrevX && cY.roundToInt() == cPrevY.roundToInt() -> PathDirection.RIGHT
                    cX < cPrevX && cY.roundToInt() == cPrevY.roundToInt() -> PathDirection.LEFT
                    cY > cPrevY && cX.roundToInt() == cPrevX.roundToInt() -> PathDirection.BOTTOM
                    cY < cPrevY && cX.roundToInt() == cPrevX.roundToInt() -> PathDirection.TOP
                    else -> PathDirection.UNDEFINED
                }

                when (pathDirection) {

                    PathDirection.RIGHT -> {

                        val newX = cX - corner

                        path.lineTo(newX, cY)

                        if (item.isRounded) {

                            // Sweeps from the oval's top (270) to its right side (0), turning from
                            // heading right to heading down; angles run clockwise on screen
                            // because y grows downward.
                            path.arcTo(
                                newX,
                                cY,
                                newX + corner,
                                cY + corner,
                                270f,
                                90f,
                                false
                            )
                        }
                    }

                    PathDirection.BOTTOM -> {

                        val newY = cY - corner

                        path.lineTo(cX, newY)

                        if (item.isRounded) {

                            // 0 to 90 turns heading down into heading left.
                            path.arcTo(
                                cX - corner,
                                newY,
                                cX,
                                newY + corner,
                                0f,
                                90f,
                                false
                            )
                        }
                    }

                    PathDirection.LEFT -> {

                        val newX = cX + corner

                        path.lineTo(newX, cY)

                        if (item.isRounded) {

                            // 90 to 180 turns heading left into heading up.
                            path.arcTo(
                                cX,
                                cY - corner,
                                newX,
                                cY,
                                90f,
                                90f,
                                false
                            )
                        }
                    }

                    PathDirection.TOP -> {

                        val newY = cY + corner

                        path.lineTo(cX, newY)

                        if (item.isRounded) {

                            // 180 to 270 turns heading up into heading right, the same turn as the
                            // opening arc.
                            path.arcTo(
                                cX,
                                cY,
                                cX + corner,
                                newY,
                                180f,
                                90f,
                                false
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        return path
    }

}
