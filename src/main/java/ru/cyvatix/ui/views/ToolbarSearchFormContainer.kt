package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the toolbar_search_form layout; a plain LinearLayout, as no code calls members of its own yet. */
class ToolbarSearchFormContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
