/*
 * Defines how a calendar builds the model and the view for each day cell, and supplies a shared
 * rule that rates a date as disabled, the day before the start date, or enabled. Implementations
 * call getEnabledState from createModel.
 */
package com.ixdelia.ui.calendar.factory

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.view.BaseCalendarDayView
import org.threeten.bp.LocalDate
import org.threeten.bp.Month

interface CalendarDayItemFactory<V : BaseCalendarDayView<M>, M : BaseCalendarDayModel> {
    fun createModel(
        date: LocalDate,
        month: Month,
        calendarSettings: CalendarSettings,
        dayIndexInWeek: Int
    ): M
    fun createView(context: Context): V

    /**
     * View state is driven by
     *  a) Current month
     *  b) Start and end date in the calendar control parameters
     */
    fun LocalDate.getEnabledState(
        month: Month,
        startDate: LocalDate,
        unavailableDate: LocalDate
    ): DayItem.EnableState {
        // The branches are checked in order, so a date outside the month, or on or after
        // unavailableDate, is DISABLED even when it is the day before startDate. Example with
        // startDate 10 March and unavailableDate 20 March: 9 March gives YESTERDAY, 15 March gives
        // ENABLED, 20 March gives DISABLED and 8 March gives DISABLED.
        return when {
            this.month != month || this >= unavailableDate -> {
                DayItem.EnableState.DISABLED
            }
            this == startDate.minusDays(1) -> {
                DayItem.EnableState.YESTERDAY
            }
            this >= startDate -> {
                DayItem.EnableState.ENABLED
            }
            else -> {
                DayItem.EnableState.DISABLED
            }
        }
    }

}
