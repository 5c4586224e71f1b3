/*
 * Draws each dot as a text label on a filled box padded around the measured text. Layout measures
 * the label into the shared textBounds and sets the paint's text size, and drawing reuses both. An
 * item's onLayoutItem must therefore run before its onDrawItem, with no other item measured in
 * between. Blank labels get an empty box and are not drawn.
 */
package com.ixdelia.ui.rangeseekbar.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import com.ixdelia.ui.rangeseekbar.R

class TextDotAdapter(
    context: Context,
    dots: List<Dot>
) : DotListAdapter<TextDotAdapter.Dot>(dots) {
    var textSize = context.resources.getDimensionPixelSize(R.dimen.rangebar_dot_text_size)
    var textPadding = context.resources.getDimensionPixelSize(R.dimen.rangebar_dot_text_padding)
    var textColorDefault = Color.LTGRAY
    var textColorAccent: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    private val backgroundColor: Int

    init {
        // Default accent color is primary color
        val accent = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorPrimary, accent, true)
        textColorAccent = accent.data
        backgroundColor = context.getColor(R.color.rangebar_text_background)
    }

    override val itemMaxHeight: Int
        get() = textSize + textPadding * 2

    override fun onLayoutItem(index: Int, centerX: Int, centerY: Int): Rect {
        val text = items[index].text
        if (text.isBlank()) return Rect()
        paint.textSize = textSize.toFloat()
        paint.getTextBounds(text, 0, text.length, textBounds)
        // Halves truncate, so bounds 41 by 20, padding 4 and center (100, 50) give (76, 36, 124,
        // 64).
        val rect = Rect(
            centerX - textBounds.width() / 2 - textPadding,
            centerY - textBounds.height() / 2 - textPadding,
            centerX + textBounds.width() / 2 + textPadding,
            centerY + textBounds.height() / 2 + textPadding)
        return rect
    }

    override fun onDrawItem(index: Int, canvas: Canvas, rect: Rect, isAccent: Boolean) {
        val text = items[index].text
        if (text.isBlank()) return

        paint.color = backgroundColor
        canvas.drawRect(rect, paint)

        val textX = rect.centerX() - textBounds.exactCenterX()
        // Bounds are measured from the baseline. A top of -15 and a bottom of 5 center at -5,
        // which puts the baseline at 55 in a box centered at 50.
        val textY = rect.centerY() - textBounds.exactCenterY()

        paint.color = if (isAccent) textColorAccent else textColorDefault
        canvas.drawText(text, textX, textY, paint)
    }

    data class Dot(override val rangeValue: Float, val text: String) : DotListAdapter.Dot
}
