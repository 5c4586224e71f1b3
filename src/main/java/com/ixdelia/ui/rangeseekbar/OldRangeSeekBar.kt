/*
 * Keeps two selected values inside an absolute range and maps them linearly onto a track inset by
 * the thumb radius. A touch picks a thumb on down, moves it on every move through the same clamped
 * setters code uses, and reports the final values on release. setRangeValues resets both
 * selections to the full range, and each setter clamps against the absolute bounds and the other
 * thumb.
 */
package com.ixdelia.ui.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * The older two-thumb bar over a range of doubles set by [setRangeValues]: a drag reports
 * onRangeSeekBarTracking while moving, then onRangeSeekBarValuesChanged and onStopTrackingTouch on
 * release. Setting the selected values in code moves the thumbs without telling the listener.
 */
class OldRangeSeekBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnRangeSeekBarChangeListener {
        fun onRangeSeekBarTracking(rangeSeekBar: OldRangeSeekBar, minValue: Double, maxValue: Double)
        fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double)
        fun onStopTrackingTouch()
    }

    /**
     * The whole range of the bar, 0 to 1 until setRangeValues; the selection stays within it.
     */
    private var absoluteMin = 0.0
    private var absoluteMax = 1.0
    private var selectedMin = 0.0
    private var selectedMax = 1.0
    private var listener: OnRangeSeekBarChangeListener? = null
    /**
     * The thumb a touch moves: true for the lower, false for the upper, null outside a drag, when
     * moves and ups do nothing.
     */
    private var draggingMin: Boolean? = null

    /**
     * Ten density-independent pixels; it also insets the track so a thumb at either end stays
     * inside the view.
     */
    private val thumbRadius = resources.displayMetrics.density * 10
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setRangeValues(min: Double, max: Double) {
        absoluteMin = min
        absoluteMax = max
        selectedMin = min
        selectedMax = max
        invalidate()
    }

    fun setSelectedMinValue(value: Double) {
        // The lower value never passes the upper: with range 0..100 and selectedMax 40, setting 70
        // gives 40.
        selectedMin = value.coerceIn(absoluteMin, selectedMax)
        invalidate()
    }

    fun setSelectedMaxValue(value: Double) {
        // The upper value likewise stays between the lower value and absoluteMax.
        selectedMax = value.coerceIn(selectedMin, absoluteMax)
        invalidate()
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener) {
        this.listener = listener
    }

    /**
     * Width comes from the parent; height is one thumb diameter plus vertical padding unless the
     * parent fixes or caps it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((thumbRadius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    private val trackLeft: Float get() = paddingLeft + thumbRadius
    private val trackRight: Float get() = width - paddingRight - thumbRadius

    /**
     * An empty or inverted range puts every value at the left end instead of dividing by zero.
     * With range 0..200 and a track from x 10 to 310, the value 50 lands at 10 + 0.25 × 300 = 85.
     */
    private fun valueToX(value: Double): Float =
        if (absoluteMax <= absoluteMin) trackLeft
        else trackLeft + ((value - absoluteMin) / (absoluteMax - absoluteMin)).toFloat() * (trackRight - trackLeft)

    private fun xToValue(x: Float): Double {
        // The touch's share of the track, clamped so touches past either end give the range's
        // bounds; a track with no width maps every touch to absoluteMin.
        val fraction = if (trackRight <= trackLeft) 0.0 else ((x - trackLeft) / (trackRight - trackLeft)).toDouble().coerceIn(0.0, 1.0)
        return absoluteMin + fraction * (absoluteMax - absoluteMin)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(trackLeft, y, trackRight, y, paint)
        // The selected span and both thumbs share this colour; a disabled bar greys them like the
        // track.
        paint.color = if (isEnabled) Color.BLUE else Color.LTGRAY
        canvas.drawLine(valueToX(selectedMin), y, valueToX(selectedMax), y, paint)
        canvas.drawCircle(valueToX(selectedMin), y, thumbRadius, paint)
        canvas.drawCircle(valueToX(selectedMax), y, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false hands a disabled bar's touches to its parent.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val minDistance = abs(event.x - valueToX(selectedMin))
                val maxDistance = abs(event.x - valueToX(selectedMax))
                // The nearer thumb wins. At equal distance, a touch left of the lower thumb takes
                // it and one right of it takes the upper, so from stacked thumbs the drag follows
                // the finger's side. A touch exactly on stacked thumbs takes the lower only when
                // the upper sits at absoluteMax, where only the lower can still move.
                draggingMin = when {
                    minDistance != maxDistance -> minDistance < maxDistance
                    event.x != valueToX(selectedMin) -> event.x < valueToX(selectedMin)
                    else -> selectedMax >= absoluteMax
                }
                // Keeps scrolling parents from taking over the gesture once a thumb is grabbed.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The grabbed thumb jumps to the touch point at once.
                drag(event.x)
            }
            MotionEvent.ACTION_MOVE -> drag(event.x)
            // An up without a grabbed thumb reports nothing.
            MotionEvent.ACTION_UP -> if (draggingMin != null) {
                drag(event.x)
                draggingMin = null
                // The final values go out once, after the thumb has moved to the release point.
                listener?.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax)
                listener?.onStopTrackingTouch()
            }
            // A cancel ends the drag without a values-changed report; the thumbs stay where the
            // last move left them.
            MotionEvent.ACTION_CANCEL -> {
                draggingMin = null
                listener?.onStopTrackingTouch()
            }
        }
        return true
    }

    /** Moves the dragged thumb to x; a thumb never passes the other one. */
    private fun drag(x: Float) {
        // With no grabbed thumb, the return skips the tracking report.
        when (draggingMin ?: return) {
            true -> setSelectedMinValue(xToValue(x))
            false -> setSelectedMaxValue(xToValue(x))
        }
        // Sent after every step, including the first one on touch down.
        listener?.onRangeSeekBarTracking(this, selectedMin, selectedMax)
    }
}
