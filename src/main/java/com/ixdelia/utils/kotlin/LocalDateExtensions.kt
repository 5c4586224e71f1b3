package com.ixdelia.utils.kotlin

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import java.util.Date

/** This date, or [maximumValue] when this one is later. */
fun LocalDate.coerceAtMost(maximumValue: LocalDate): LocalDate =
    if (isAfter(maximumValue)) maximumValue else this

/** The start of this date in the device's time zone, as a java.util.Date. */
fun LocalDate.getTime(): Date = DateTimeUtils.toDate(atStartOfDay(ZoneId.systemDefault()).toInstant())
