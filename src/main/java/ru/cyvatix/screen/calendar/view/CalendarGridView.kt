package ru.cyvatix.screen.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A view of the month layout; a plain View, as no code calls members of its own yet. */
class CalendarGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
