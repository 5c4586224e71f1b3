package com.ixdelia.utils.kotlin

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/** The time as "14:00". */
fun LocalTime.format(): String = format(DateTimeFormatter.ofPattern("HH:mm"))
