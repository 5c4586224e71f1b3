/*
 * Identifies one week row by its first date and the month it is shown under.
 */
package com.ixdelia.ui.calendar.model

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

data class WeekItem(val startDate: LocalDate, val month: Month)
