/*
 * Holds the year and month shown as a month's header.
 */
package com.ixdelia.ui.calendar.model

import org.threeten.bp.YearMonth

data class MonthHeaderItem(val yearMonth: YearMonth)
