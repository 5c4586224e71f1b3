package com.ixdelia.ui.calendar.model

/**
 * An entry of the calendar's list (a month with its header and weeks).
 */
interface CalendarViewItem
