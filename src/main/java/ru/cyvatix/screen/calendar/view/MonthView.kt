package ru.cyvatix.screen.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the month layout; a plain LinearLayout, as no code calls members of its own yet. */
class MonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
