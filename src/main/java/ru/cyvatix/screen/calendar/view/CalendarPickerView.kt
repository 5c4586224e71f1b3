package ru.cyvatix.screen.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the calendar_picker_fragment layout; a plain FrameLayout, as no code calls members of its own yet. */
class CalendarPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
