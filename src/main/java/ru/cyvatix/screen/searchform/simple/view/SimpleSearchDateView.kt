package ru.cyvatix.screen.searchform.simple.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the search_date_view layout; a plain FrameLayout, as no code calls members of its own yet. */
class SimpleSearchDateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
