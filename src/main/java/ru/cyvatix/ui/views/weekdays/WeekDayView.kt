package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root of the week_day_view layout; a plain FrameLayout, as no code calls members of its own yet. */
class WeekDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
