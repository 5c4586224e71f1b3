/*
 * Draws a price bubble behind an inflated layout that holds a price text and a progress spinner.
 * The bubble is a filled pill 34dp tall across the full width, with a downward pointer at its
 * centre. setBubbleColor repaints both shapes through the shared backgroundPaint, and showProgress
 * swaps which child is visible.
 */
package ru.cyvatix.screen.pricechart.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import cyvatix.common.ui.util.dpToPx
import cyvatix.common.ui.util.getColor
import ru.cyvatix.base.R

class BubbleView(context: Context, attrSet: AttributeSet?) : FrameLayout(context, attrSet) {

    val backgroundPaint: Paint = Paint().apply {
        color = this@BubbleView.getColor(R.color.price_chart_column_unknown)
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    /**
     * Only right changes later, set in onDraw from the current width; the height stays 34dp.
     */
    val backroundRect: RectF = RectF(0f, 0f, 0f, dpToPx(34f))
    val trianglePath = Path()

    init {
        LayoutInflater.from(context).inflate(R.layout.price_chart_bubble_price, this, true)
        // A FrameLayout skips onDraw by default, so without this the pill and pointer would not be
        // painted.
        setWillNotDraw(false)
        findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(
            getColor(R.color.price_chart_bubble_progress),
            PorterDuff.Mode.SRC_IN
        )
    }

    fun showProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).isVisible = show
        findViewById<TextView>(R.id.priceTextView).isVisible = !show
    }


    fun setBubbleColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setText(text: String) {
        // Posted, so the text is applied on a later pass of the message queue, not immediately.
        post { findViewById<TextView>(R.id.priceTextView).text = text }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backroundRect.right = width.toFloat()
        with(canvas) {
            // A 17dp radius is half the 34dp height, so both ends are semicircles.
            drawRoundRect(backroundRect, dpToPx(17f), dpToPx(17f), backgroundPaint)
            // The pointer's base is at 33dp, 1dp inside the pill, so the shapes overlap; its base
            // is 20dp wide and its tip is at 43dp.
            drawTriangle(this@BubbleView.width / 2f, dpToPx(33f), dpToPx(10f), backgroundPaint)
        }
    }

    // Downward-pointing triangle under the bubble, with its top edge centred on x
    fun Canvas.drawTriangle(x: Float, y: Float, height: Float, paint: Paint) {
        // Reset because the same Path is reused on every draw.
        trianglePath.reset()
        trianglePath.moveTo(x, y)
        trianglePath.lineTo(x - height, y)
        trianglePath.lineTo(x, y + height)
        trianglePath.lineTo(x + height, y)
        trianglePath.lineTo(x, y)
        trianglePath.close()
        drawPath(trianglePath, paint)
    }
}
