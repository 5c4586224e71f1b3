/*
 * Holds one calendar day cell. Its flags come from enableState, and it asks the shared date
 * selector for the cell's selection state.
 */
package com.ixdelia.ui.calendar.model

import com.ixdelia.ui.calendar.selector.CalendarDateSelector
import com.ixdelia.utils.kotlin.DateUtils
import org.threeten.bp.LocalDate

data class DayItem(
    override val date: LocalDate,
    val enableState: EnableState,
    override val isVisible: Boolean,
    override val positionInWeek: PositionInWeek,
    val dateSelector: CalendarDateSelector
) : BaseCalendarDayModel {

    val isDisabled get() = enableState == EnableState.DISABLED
    val isEnabled get() = enableState == EnableState.ENABLED

    /**
     * A DISABLED day is never selectable. A YESTERDAY day is selectable only while DateUtils
     * reports that the previous day is still current somewhere.
     */
    val isSelectable: Boolean
        get() = isEnabled || (enableState == EnableState.YESTERDAY && DateUtils.isPreviousDayActualAnywhereOnThePlanet())

    fun getSelectionState(): DateState = dateSelector.getDateState(date)

    enum class PositionInWeek {
        START, MIDDLE, END, SINGLE
    }

    enum class EnableState {
        DISABLED, YESTERDAY, ENABLED
    }
}
