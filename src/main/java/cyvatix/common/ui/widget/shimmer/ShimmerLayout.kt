package cyvatix.common.ui.widget.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * A placeholder container: while attached to a window it sweeps a light band from left to right
 * across its children, drawn only over the children's own pixels.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Where the band is, from 0 (just left of the view) to 1 (just past its right edge). */
    var shimmerProgress: Float = 0f
        private set

    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = SHIMMER_DURATION_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            shimmerProgress = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        val saveCount = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        val bandWidth = w / 2
        val bandStart = -bandWidth + (w + bandWidth) * shimmerProgress
        shimmerPaint.shader = LinearGradient(
            bandStart, 0f, bandStart + bandWidth, 0f,
            intArrayOf(HIGHLIGHT_EDGE, HIGHLIGHT_CENTER, HIGHLIGHT_EDGE), null, Shader.TileMode.CLAMP
        )
        canvas.drawRect(0f, 0f, w, h, shimmerPaint)
        canvas.restoreToCount(saveCount)
    }

    private companion object {
        const val SHIMMER_DURATION_MS = 1200L
        const val HIGHLIGHT_EDGE = 0x00FFFFFF
        const val HIGHLIGHT_CENTER = 0x99FFFFFF.toInt()
    }
}
