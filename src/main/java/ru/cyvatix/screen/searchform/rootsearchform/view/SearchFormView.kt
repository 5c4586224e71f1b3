package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the fragment_search_form, toolbar_search_form layouts; a plain FrameLayout, as no code calls members of its own yet. */
class SearchFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
