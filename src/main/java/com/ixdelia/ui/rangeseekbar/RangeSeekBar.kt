/*
 * Draws a track, the selected span, the adapter's dots below it and the thumbs, mapping values
 * between the adapter's boundaries linearly onto a track inset by the thumb radius. The adapter
 * gives the boundaries and each dot's value, layout and drawing, and calls notifyDataSetChanged
 * when its data changes, which re-clamps both values and lays the bar out again. A touch picks the
 * nearer thumb on down and moves it through the same clamped properties that code sets. With one
 * thumb the lower thumb is hidden and the span starts at the lower boundary, yet the upper thumb
 * still can't go below minValue.
 */
package com.ixdelia.ui.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.ixdelia.ui.rangeseekbar.adapter.DotAdapter
import kotlin.math.abs

/**
 * A horizontal bar choosing a range between the adapter's boundaries with two thumbs (or only the
 * upper one when single-thumbed). The adapter's dots are drawn along the bar, accented inside the
 * selected range. Setting minValue/maxValue in code moves the thumbs without telling the listener;
 * a drag reports onDragged while moving, then onValuesChanged and onStopTrackingTouch on release.
 */
class RangeSeekBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs), DotAdapter.AdapterCallback {

    interface OnRangeSeekBarChangeListener {
        fun onValuesChanged(bar: RangeSeekBar, minValue: Float, maxValue: Float)
        fun onDragged(bar: RangeSeekBar, minValue: Float, maxValue: Float)
        fun onStopTrackingTouch()
    }

    /**
     * While the adapter is absent or empty, the boundaries fall back to 0 and 1.
     */
    private var adapter: DotAdapter? = null
    private var listener: OnRangeSeekBarChangeListener? = null
    private var isSingleThumb = false
    /**
     * NONE outside a drag, when moves and ups are ignored.
     */
    private var draggedThumb = Thumb.NONE

    private val thumbRadius = resources.displayMetrics.density * 10
    private val trackHeight = resources.displayMetrics.density * 2
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colorDefault = Color.LTGRAY
    /**
     * The theme's primary colour, resolved once at construction, for the selected span and the
     * thumbs.
     */
    private val colorAccent = TypedValue().let {
        context.theme.resolveAttribute(android.R.attr.colorPrimary, it, true)
        it.data
    }

    /**
     * Read from the adapter on every use, so the boundaries follow its data without caching.
     */
    private val minBoundary: Float
        get() = adapter?.takeIf { it.itemCount > 0 }?.minBoundary ?: 0f
    private val maxBoundary: Float
        get() = adapter?.takeIf { it.itemCount > 0 }?.maxBoundary ?: 1f

    var minValue: Float = 0f
        set(value) {
            // Clamped to the boundaries only; drag() keeps the order against maxValue. With
            // boundaries 0..10, setting 12 gives 10.
            field = value.coerceIn(minBoundary, maxBoundary)
            invalidate()
        }

    var maxValue: Float = 1f
        set(value) {
            // The same clamping as minValue.
            field = value.coerceIn(minBoundary, maxBoundary)
            invalidate()
        }

    fun setAdapter(adapter: DotAdapter) {
        // Unhooks the old adapter so its later changes no longer reach this bar.
        this.adapter?.callback = null
        this.adapter = adapter
        adapter.callback = this
        // Runs at once, so the current values are clamped into the new adapter's boundaries.
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        // Assigning each value to itself runs its setter again: a maxValue of 500 becomes 300 when
        // the adapter's maximum is now 300.
        minValue = minValue
        maxValue = maxValue
        // The dots' height may have changed, and the measured height with it.
        requestLayout()
        invalidate()
    }

    fun setSingleThumb(isSingleThumb: Boolean) {
        this.isSingleThumb = isSingleThumb
        invalidate()
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dots = adapter?.itemMaxHeight ?: 0
        // Room for a thumb plus twice the dot height: with a 20 px radius and 8 px dots, max(40,
        // 56) gives 56 px before padding.
        val content = maxOf(thumbRadius * 2, dots * 2f + thumbRadius * 2).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(content + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    private val trackLeft: Float get() = paddingLeft + thumbRadius
    private val trackRight: Float get() = width - paddingRight - thumbRadius
    /**
     * The vertical middle of the padded content, where the track and thumbs are centred.
     */
    private val centerY: Float get() = paddingTop + (height - paddingTop - paddingBottom) / 2f

    private fun valueToX(value: Float): Float {
        val span = maxBoundary - minBoundary
        // An empty range puts every value at the track's left end instead of dividing by zero.
        if (span <= 0f) return trackLeft
        // With boundaries 100..300 and a track from x 20 to 420, the value 150 lands at 20 + 50 /
        // 200 × 400 = 120.
        return trackLeft + (value - minBoundary) / span * (trackRight - trackLeft)
    }

    private fun xToValue(x: Float): Float {
        val width = trackRight - trackLeft
        // A track with no width, as before the first layout, maps every touch to minBoundary.
        if (width <= 0f) return minBoundary
        // Touches beyond either end of the track clamp to the boundaries.
        val fraction = ((x - trackLeft) / width).coerceIn(0f, 1f)
        return minBoundary + fraction * (maxBoundary - minBoundary)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = centerY
        paint.color = colorDefault
        canvas.drawRect(trackLeft, y - trackHeight / 2, trackRight, y + trackHeight / 2, paint)
        // With one thumb the span always starts at the track's left end.
        val lowerX = if (isSingleThumb) trackLeft else valueToX(minValue)
        val upperX = valueToX(maxValue)
        // The paint keeps this colour for the thumbs drawn after the dots.
        paint.color = if (isEnabled) colorAccent else colorDefault
        canvas.drawRect(lowerX, y - trackHeight / 2, upperX, y + trackHeight / 2, paint)

        adapter?.let { adapter ->
            // Dots sit below the bar, one item height under it.
            val dotsY = (y + thumbRadius + adapter.itemMaxHeight).toInt()
            // Each dot sits at its own value's x, under the same mapping as the thumbs.
            for (index in 0 until adapter.itemCount) {
                val value = adapter.getItemValue(index)
                // The adapter lays the item out from its x and the dots' y and returns the rect it
                // then draws into.
                val rect: Rect = adapter.onLayoutItem(index, valueToX(value).toInt(), dotsY)
                // A dot is accented when the bar is enabled and its value lies in the selected
                // span, ends included, which starts at the lower boundary with one thumb.
                val isAccent = isEnabled && value >= (if (isSingleThumb) minBoundary else minValue) && value <= maxValue
                adapter.onDrawItem(index, canvas, rect, isAccent)
            }
        }

        // Thumbs come last so they cover the track and the dots.
        if (!isSingleThumb) canvas.drawCircle(lowerX, y, thumbRadius, paint)
        canvas.drawCircle(upperX, y, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar refuses the gesture so it goes to its parent.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The chosen thumb moves to the finger at once.
                draggedThumb = nearestThumb(event.x)
                parent?.requestDisallowInterceptTouchEvent(true)
                drag(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (draggedThumb != Thumb.NONE) drag(event.x)
            MotionEvent.ACTION_UP -> if (draggedThumb != Thumb.NONE) {
                drag(event.x)
                draggedThumb = Thumb.NONE
                // Scrolling parents may intercept again once the drag ends.
                parent?.requestDisallowInterceptTouchEvent(false)
                // The final values go out once, after the thumb has moved to the release point.
                listener?.onValuesChanged(this, minValue, maxValue)
                listener?.onStopTrackingTouch()
            }
            // A cancel ends the drag without a values-changed report; the thumb stays at its last
            // position.
            MotionEvent.ACTION_CANCEL -> {
                draggedThumb = Thumb.NONE
                parent?.requestDisallowInterceptTouchEvent(false)
                listener?.onStopTrackingTouch()
            }
        }
        return true
    }

    private fun nearestThumb(x: Float): Thumb {
        // With one thumb every touch moves the upper one.
        if (isSingleThumb) return Thumb.MAX
        val toMin = abs(x - valueToX(minValue))
        // Equal distances with the thumbs apart mean a touch midway between them, which takes the
        // upper thumb.
        val toMax = abs(x - valueToX(maxValue))
        // With both thumbs at one point, a touch on their left takes the lower one.
        return if (toMin < toMax || (toMin == toMax && x < valueToX(minValue))) Thumb.MIN else Thumb.MAX
    }

    /** Moves the dragged thumb to x; a thumb never passes the other one. */
    private fun drag(x: Float) {
        val value = xToValue(x)
        when (draggedThumb) {
            // Dragging the lower thumb to 80 while maxValue is 60 leaves both at 60; the setter
            // then clamps to the boundaries.
            Thumb.MIN -> minValue = minOf(value, maxValue)
            Thumb.MAX -> maxValue = maxOf(value, minValue)
            Thumb.NONE -> return
        }
        // Sent after every step, including the first one on touch down.
        listener?.onDragged(this, minValue, maxValue)
    }

    private enum class Thumb { NONE, MIN, MAX }
}
