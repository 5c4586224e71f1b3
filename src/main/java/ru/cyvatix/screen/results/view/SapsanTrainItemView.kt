package ru.cyvatix.screen.results.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the item_result_sapsan_train layout; a plain LinearLayout, as no code calls members of its own yet. */
class SapsanTrainItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
