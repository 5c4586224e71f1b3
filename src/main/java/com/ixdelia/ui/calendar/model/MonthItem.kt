/*
 * Groups a month header with its week rows into one calendar list item.
 */
package com.ixdelia.ui.calendar.model

data class MonthItem(val monthHeader: MonthHeaderItem, val weeks: List<WeekItem>): CalendarViewItem
