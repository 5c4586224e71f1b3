package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the trip_class_view layout; a plain LinearLayout, as no code calls members of its own yet. */
class TripClassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
