/*
 * Builds one BarchartColumnAdapter in init from the styled attributes and shows it as a horizontal
 * list. Subclasses reach that adapter through columnAdapter.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal bar chart: one [BarchartColumnAdapter] column per item, sized and coloured from
 * the BarchartView attributes.
 */
open class BarchartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    protected val columnAdapter: BarchartColumnAdapter

    init {
        // Default sizes are in dp, multiplied by density and then truncated. At density 1.5, 24 dp
        // gives a width of 36 px, 120 dp a height of 180 px, and 8 dp an unknown height of 12 px.
        val density = resources.displayMetrics.density
        // There is no default style resource, so only attrs and the defStyleAttr theme attribute
        // supply values. Any value they leave out falls back to the defaults given here.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BarchartView, defStyleAttr, 0)
        columnAdapter = BarchartColumnAdapter(
            barWidth = a.getDimensionPixelSize(R.styleable.BarchartView_chartBarWidth, (DEFAULT_BAR_WIDTH_DP * density).toInt()),
            barHeight = a.getDimensionPixelSize(R.styleable.BarchartView_chartBarHeight, (DEFAULT_BAR_HEIGHT_DP * density).toInt()),
            unknownBarHeight = a.getDimensionPixelSize(
                R.styleable.BarchartView_chartBarUnknownHeight,
                (DEFAULT_UNKNOWN_BAR_HEIGHT_DP * density).toInt()
            ),
            barMargin = a.getDimensionPixelSize(
                R.styleable.BarchartView_chartBarMargin,
                resources.getDimensionPixelSize(R.dimen.barchart_bar_margin_default)
            ),
            textColor = a.getColor(R.styleable.BarchartView_android_textColor, Color.DKGRAY),
            unknownTextColor = a.getColor(R.styleable.BarchartView_chartTextColorUnknown, Color.GRAY),
            unknownTextColorHighlight = a.getColor(R.styleable.BarchartView_chartTextHighlightColorUnknown, Color.WHITE),
            colorNormal = a.getColor(R.styleable.BarchartView_chartBarColor, Color.LTGRAY),
            colorHighlight = a.getColor(R.styleable.BarchartView_chartBarColorSelected, Color.BLUE),
            colorAccent = a.getColor(R.styleable.BarchartView_chartBarColorAccent, Color.GREEN),
            colorUnknown = a.getColor(R.styleable.BarchartView_chartBarColorUnknown, Color.LTGRAY),
            colorUnknownSelected = a.getColor(R.styleable.BarchartView_chartBarColorUnknownSelected, Color.GRAY)
        )
        // Recycled after the last attribute is read, because the typed array must not be used
        // after this point.
        a.recycle()
        // The list runs left to right and is not reversed, so the first item is the leftmost
        // column.
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = columnAdapter
    }


    /**
     * The dp defaults are Ints, so multiplying them by the Float density gives a Float before
     * toInt truncates it.
     */
    private companion object {
        const val DEFAULT_BAR_WIDTH_DP = 24
        const val DEFAULT_BAR_HEIGHT_DP = 120
        const val DEFAULT_UNKNOWN_BAR_HEIGHT_DP = 8
    }
}
