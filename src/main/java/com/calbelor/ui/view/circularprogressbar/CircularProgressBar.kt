/*
 * Spins a quarter arc by deriving its start angle from the uptime clock on every draw and asking
 * for the next frame while shown, so it keeps no animation state of its own.
 */
package com.calbelor.ui.view.circularprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * An indeterminate progress ring: a quarter arc that turns once a second while the view is shown.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Three density-independent pixels, so the ring keeps its thickness on every screen
        // density.
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0xFF2196F3.toInt()
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        // The millisecond within the current second mapped onto 360 degrees: 250 ms past the
        // second starts the arc at 90 degrees, so one turn takes a second.
        val start = (SystemClock.uptimeMillis() % 1000L) * 360f / 1000f
        canvas.drawArc(bounds, start, 90f, false, paint)
        // The redraw loop runs only while the view and its ancestors are visible.
        if (isShown) postInvalidateOnAnimation()
    }
}
