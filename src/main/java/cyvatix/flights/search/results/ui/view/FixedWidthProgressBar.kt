/*
 * Animates with no animator: each onDraw places the bar by the uptime clock and asks for the next
 * frame while the view is shown.
 */
package cyvatix.flights.search.results.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import cyvatix.flights.search.results.R

/**
 * A thin bar over the results while the search runs: a stretch of progressWidth in progressColor
 * that slides across the view again and again.
 */
class FixedWidthProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint()
    private val progressWidth: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FixedWidthProgressBar)
        paint.color = a.getColor(R.styleable.FixedWidthProgressBar_progressColor, 0)
        progressWidth = a.getDimension(R.styleable.FixedWidthProgressBar_progressWidth, 0f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val lap = (SystemClock.uptimeMillis() % LAP_MILLIS) / LAP_MILLIS.toFloat()
        // The bar travels width + progressWidth. At lap 0 it sits just off the left edge (start =
        // -progressWidth), and at lap 1 just past the right edge (start = width).
        val start = lap * (width + progressWidth) - progressWidth
        canvas.drawRect(start, 0f, start + progressWidth, height.toFloat(), paint)
        // A hidden view stops asking for frames.
        if (isShown) postInvalidateOnAnimation()
    }

    private companion object {
        const val LAP_MILLIS = 1500L
    }
}
