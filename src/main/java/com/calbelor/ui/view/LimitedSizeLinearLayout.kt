package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.cyvatix.base.R

/**
 * A LinearLayout that is never wider than its max_width nor taller than its max_height attribute
 * (no limit when unset), so a form keeps a readable width on wide screens.
 */
class LimitedSizeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val maxWidth: Int
    private val maxHeight: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeLayout)
        maxWidth = a.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_width, Int.MAX_VALUE)
        maxHeight = a.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_height, Int.MAX_VALUE)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight))
    }

    private fun limit(measureSpec: Int, max: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        return when {
            mode == MeasureSpec.UNSPECIFIED && max != Int.MAX_VALUE -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
            MeasureSpec.getSize(measureSpec) > max -> MeasureSpec.makeMeasureSpec(max, mode)
            else -> measureSpec
        }
    }
}
