/*
 * Replaces a text range with the same text drawn over a rounded rectangle that is wider than the
 * text by padding on each side.
 */
package cyvatix.common.ui.text.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * Draws the text on a rounded background of [backgroundColor], [padding] wide on each side.
 */
class RoundedBackgroundSpan(
    @ColorInt private val backgroundColor: Int,
    @Px private val radius: Float,
    @Px private val padding: Float
) : ReplacementSpan() {

    /**
     * The width is the measured text plus padding twice, truncated. For example, 40.6 px of text
     * with padding 8 reports 56. The font metrics are left unchanged.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + padding * 2).toInt()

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
        // The paint is shared with the surrounding text, so its colour is saved here and restored
        // before the text is drawn.
        val textColor = paint.color
        paint.color = backgroundColor
        val width = paint.measureText(text, start, end) + padding * 2
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }
}
