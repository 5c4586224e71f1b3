package com.ixdelia.ui.calendar.view

import android.view.View
import com.ixdelia.ui.calendar.model.DayItem
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/** Gives a day cell the full date as its content description, for accessibility services. */
object CalendarDayViewContentDescriptionSetter {

    private val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)

    fun addDateContentDescription(day: DayItem, view: View) {
        view.contentDescription = day.date.format(formatter)
    }
}
