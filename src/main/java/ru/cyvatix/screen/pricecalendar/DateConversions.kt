package ru.cyvatix.screen.pricecalendar

import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** The day of this date in the device's time zone (the one the service's dates are read in). */
internal fun Date.toLocalDate(): LocalDate = DateTimeUtils.toInstant(this).atZone(ZoneId.systemDefault()).toLocalDate()
