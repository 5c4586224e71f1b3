/*
 * Draws each range dot as a filled circle of one radius, colored by whether the bar marks it
 * accented. The radius sets both the reported row height and each layout box, and one reused Paint
 * has its color swapped before every draw.
 */
package com.ixdelia.ui.rangeseekbar.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import com.ixdelia.ui.rangeseekbar.R

class CircleDotAdapter(
    context: Context,
    dots: List<Dot>
) : DotListAdapter<CircleDotAdapter.Dot>(dots) {
    /**
     * Half the size resource, truncated, so a 25 px size gives radius 12.
     */
    var dotRadius = context.resources.getDimensionPixelSize(R.dimen.rangebar_dot_circle_size) / 2
    var dotColorDefault = Color.LTGRAY
    var dotColorAccent: Int

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Default accent color is primary color
        val accent = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorPrimary, accent, true)
        dotColorAccent = accent.data
    }

    override val itemMaxHeight: Int
        get() = dotRadius * 2

    /**
     * A square around the center: center (100, 50) with radius 12 gives (88, 38, 112, 62).
     */
    override fun onLayoutItem(index: Int, centerX: Int, centerY: Int): Rect {
        return Rect(
            centerX - dotRadius, centerY - dotRadius,
            centerX + dotRadius, centerY + dotRadius
        )
    }

    override fun onDrawItem(index: Int, canvas: Canvas, rect: Rect, isAccent: Boolean) {
        paint.color = if (isAccent) dotColorAccent else dotColorDefault
        canvas.drawCircle(rect.centerX().toFloat(), 
            rect.centerY().toFloat(), 
            dotRadius.toFloat(), paint)
    }

    data class Dot(override val rangeValue: Float) : DotListAdapter.Dot
}
