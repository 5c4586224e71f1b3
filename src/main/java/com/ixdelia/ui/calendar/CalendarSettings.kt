package com.ixdelia.ui.calendar

import com.ixdelia.ui.calendar.selector.CalendarDateSelector
import org.threeten.bp.LocalDate

/**
 * The calendar's parameters: days from startDate up to lastEnabledDate (exclusive) are enabled.
 */
data class CalendarSettings(
    val startDate: LocalDate,
    val lastEnabledDate: LocalDate,
    val isRtl: Boolean,
    val calendarDateSelector: CalendarDateSelector
)
