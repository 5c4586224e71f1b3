package com.ixdelia.ui.calendar.view

import com.ixdelia.ui.calendar.model.BaseCalendarDayModel

/**
 * The view of a day cell, bound to its model.
 */
interface BaseCalendarDayView<M : BaseCalendarDayModel> {
    fun bind(model: M)
}
