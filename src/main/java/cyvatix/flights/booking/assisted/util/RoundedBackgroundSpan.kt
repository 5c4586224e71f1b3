/*
 * Draws a stretch of text over a rounded rectangle, with horizontal padding on both sides; getSize
 * and draw compute the same width, so the background fills the space the layout reserved.
 */
package cyvatix.flights.booking.assisted.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Adds rounded corners background for text span
 */
internal class RoundedBackgroundSpan(
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int,
    private val padding: Float,
    private val radius: Float
) : ReplacementSpan(), LineHeightSpan {

    /**
     * The line height is left as it is.
     */
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) {
        // NOOP
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Width is the measured text plus padding on each side, cut to an Int: padding 8 with text
        // 40.5 wide gives 56.
        val textWidth = (padding + paint.measureText(text, start, end) + padding).toInt()
        return textWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The shared paint is set to the background color and then to the text color, and is not
        // restored afterwards.
        paint.color = backgroundColor

        val textHeight = paint.measureText(text, start, end)
        val rect = RectF(
            x,
            top.toFloat(),
            x + textHeight + padding * 2,
            bottom.toFloat()
        )
        canvas.drawRoundRect(rect, radius, radius, paint)

        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }
}
