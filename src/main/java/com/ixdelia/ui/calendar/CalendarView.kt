package com.ixdelia.ui.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the fragment_anywhere_direction_calendar layout; a plain FrameLayout, as no code calls members of its own yet. */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
