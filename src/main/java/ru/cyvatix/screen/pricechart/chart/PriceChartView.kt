package ru.cyvatix.screen.pricechart.chart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the fragment_price_chart layout; a plain FrameLayout, as no code calls members of its own yet. */
class PriceChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
