package com.ixdelia.ui.calendar.selector

import com.ixdelia.ui.calendar.model.DateState
import org.threeten.bp.LocalDate

/**
 * Holds the calendar's selected dates and takes the user's taps on days.
 */
interface CalendarDateSelector {
    val selectedDates: Collection<LocalDate>

    fun getDateState(date: LocalDate): DateState

    fun onDateSelect(date: LocalDate)
}
