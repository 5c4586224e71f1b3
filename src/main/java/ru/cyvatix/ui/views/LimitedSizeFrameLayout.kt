package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the toolbar_search_form layout; a plain FrameLayout, as no code calls members of its own yet. */
class LimitedSizeFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
