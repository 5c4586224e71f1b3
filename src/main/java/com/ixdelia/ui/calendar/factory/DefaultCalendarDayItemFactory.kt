/*
 * Builds DayItem models for the default day view. For each cell it works out the enable state and
 * the cell's place in a run of cells along its week row: START, MIDDLE, END or SINGLE. The place
 * depends on the column, on right-to-left layout, on whether yesterday is selected, and on the
 * enabled state of the neighbouring dates. The enabled state comes from the interface's
 * getEnabledState, applied to the date itself and to the days on either side of it.
 */
package com.ixdelia.ui.calendar.factory

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.view.DayView
import org.threeten.bp.LocalDate
import org.threeten.bp.Month

class DefaultCalendarDayItemFactory: CalendarDayItemFactory<DayView, DayItem> {


    override fun createView(context: Context): DayView {
        return DayView(context)
    }

    override fun createModel(
        date: LocalDate,
        month: Month,
        calendarSettings: CalendarSettings,
        dayIndexInWeek: Int
    ): DayItem {
        val now = LocalDate.now()
        val yesterday = now.minusDays(1)

        // When yesterday is selected, yesterday opens the run. When it is not, today opens it.
        val isYesterdaySelected = calendarSettings
            .calendarDateSelector
            .selectedDates
            .contains(yesterday)

        val isRtl = calendarSettings.isRtl
        // The first matching branch wins. Columns 0 and 6 are the row's ends. A month's first day
        // on the trailing column, or its last day on the leading column, stands alone. For
        // example, left-to-right with the 1st at index 6 gives SINGLE.
        val positionInWeek = when {
            (date == date.withDayOfMonth(1)
                    && ((dayIndexInWeek == 0 && isRtl) || (dayIndexInWeek == 6 && !isRtl))) ||
                    (date == date.withDayOfMonth(date.lengthOfMonth())
                            && ((dayIndexInWeek == 0 && !isRtl) || (dayIndexInWeek == 6 && isRtl))) -> {

                DayItem.PositionInWeek.SINGLE
            }

            // Column 0 is always START, whatever the layout direction.
            dayIndexInWeek == 0 -> {
                DayItem.PositionInWeek.START
            }
            date == yesterday && isYesterdaySelected -> {
                DayItem.PositionInWeek.START
            }
            date == now && !isYesterdaySelected -> {
                DayItem.PositionInWeek.START
            }
            // A disabled previous day starts a new run, unless the date is today. In right-to-left
            // layout that start is reported as END.
            date.minusDays(1).getEnabledState(
                month,
                calendarSettings.startDate,
                calendarSettings.lastEnabledDate
            ) == DayItem.EnableState.DISABLED && date != LocalDate.now() -> {
                if (isRtl) {
                    DayItem.PositionInWeek.END
                } else {
                    DayItem.PositionInWeek.START
                }
            }
            dayIndexInWeek == 6 -> {
                DayItem.PositionInWeek.END
            }
            // A next day that is not ENABLED ends the run. This includes a YESTERDAY next day.
            // Right-to-left layout mirrors it to START.
            date.plusDays(1).getEnabledState(
                month,
                calendarSettings.startDate,
                calendarSettings.lastEnabledDate
            ) != DayItem.EnableState.ENABLED -> {
                if (isRtl) {
                    DayItem.PositionInWeek.START
                } else {
                    DayItem.PositionInWeek.END
                }
            }
            else -> {
                DayItem.PositionInWeek.MIDDLE
            }
        }

        // isVisible is false for padding dates that belong to a neighbouring month.
        return DayItem(
            date = date,
            enableState = date.getEnabledState(
                month,
                calendarSettings.startDate,
                calendarSettings.lastEnabledDate
            ),
            isVisible = month == date.month,
            positionInWeek = positionInWeek,
            dateSelector = calendarSettings.calendarDateSelector
        )
    }
}
