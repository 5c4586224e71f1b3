package ru.cyvatix.screen.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the calendar_week_days_view layout; a plain LinearLayout, as no code calls members of its own yet. */
class WeekDaysRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
