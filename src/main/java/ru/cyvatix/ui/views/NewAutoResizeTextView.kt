package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A view of the fragment_price_chart, item_result_sapsan_train layouts; a plain AppCompatTextView, as no code calls members of its own yet. */
class NewAutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
