/*
 * setData stores the items and asks for a redraw. onDraw splits the padded width into equal
 * columns and scales each bar by progress. The animator from createAppearanceAnimator moves
 * progress from 0 to 1 and redraws on each frame; the caller has to start it.
 */
package ru.cyvatix.ui.views.flightstatsnew

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A chart of one vertical bar per item, in order, each as tall as its value against the largest
 * one, with the item's label under it. The appearance animator grows the bars from nothing.
 */
class VerticalChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    data class ChartItem(val label: String, val value: Float)

    private var items: List<ChartItem> = emptyList()
    /**
     * Starts at 1, so bars show at full height unless an animator runs.
     */
    private var progress = 1f
    private val density = resources.displayMetrics.density
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x19, 0x76, 0xD2) }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }

    fun setData(items: List<ChartItem>) {
        this.items = items
        invalidate()
    }

    fun createAppearanceAnimator(): Animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = APPEARANCE_DURATION_MS
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn for an empty list or when the largest value is 0 or less.
        val max = items.maxOfOrNull { it.value }?.takeIf { it > 0f } ?: return
        // For example, 300px of width with no padding and 3 items gives 100px columns.
        val columnWidth = (width - paddingLeft - paddingRight).toFloat() / items.size
        val labelHeight = labelPaint.textSize * 1.5f
        val chartBottom = height - paddingBottom - labelHeight
        val chartHeight = chartBottom - paddingTop
        items.forEachIndexed { index, item ->
            val center = paddingLeft + columnWidth * (index + 0.5f)
            // For example, value 5 of max 10, chartHeight 200 and progress 0.5 give a bar 50px
            // tall.
            val barTop = chartBottom - chartHeight * (item.value / max) * progress
            // Each bar is half a column wide, centred in its column.
            canvas.drawRect(center - columnWidth / 4, barTop, center + columnWidth / 4, chartBottom, barPaint)
            // The label's baseline sits half a text size above the bottom padding, inside the
            // strip kept under the chart.
            canvas.drawText(item.label, center, height - paddingBottom - labelPaint.textSize / 2, labelPaint)
        }
    }

    private companion object {
        const val APPEARANCE_DURATION_MS = 600L
    }
}
