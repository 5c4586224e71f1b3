package com.ixdelia.ui.calendar.model

/**
 * How a day takes part in the current selection: not selected, the one selected day, the start or
 * the end of a selected range, or both ends at once (a range of one day).
 */
enum class DateState {
    DEFAULT, SELECTED_SINGLE, SELECTED_START, SELECTED_END, SELECTED_BOTH
}
