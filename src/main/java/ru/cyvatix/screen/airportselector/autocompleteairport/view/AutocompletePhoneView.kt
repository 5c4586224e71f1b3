package ru.cyvatix.screen.airportselector.autocompleteairport.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the fragment_currencies, fragment_region_select layouts; a plain FrameLayout, as no code calls members of its own yet. */
class AutocompletePhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
