package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the passengers_count_change_view layout; a plain FrameLayout, as no code calls members of its own yet. */
class PassengerPickerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
