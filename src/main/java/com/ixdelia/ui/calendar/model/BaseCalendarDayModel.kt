package com.ixdelia.ui.calendar.model

import org.threeten.bp.LocalDate

/**
 * A day cell of the calendar.
 */
interface BaseCalendarDayModel {
    val date: LocalDate
    val isVisible: Boolean
    val positionInWeek: DayItem.PositionInWeek
}
