package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A view of the week_day_view layout; a plain View, as no code calls members of its own yet. */
class WeekDayBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
