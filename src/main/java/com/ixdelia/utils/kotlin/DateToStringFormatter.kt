package com.ixdelia.utils.kotlin

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/** Short text of a date or a date range in the default locale, e.g. "3 Mar", "3 – 10 Mar", "28 Mar – 4 Apr". */
object DateToStringFormatter {

    fun format(from: LocalDate, to: LocalDate?, withYear: Boolean): String {
        val locale = Locale.getDefault()
        val dayMonth = DateTimeFormatter.ofPattern(if (withYear) "d MMM yyyy" else "d MMM", locale)
        return when {
            to == null || to == from -> from.format(dayMonth)
            to.year == from.year && to.month == from.month ->
                "${from.dayOfMonth} – ${to.format(dayMonth)}"
            else -> "${from.format(dayMonth)} – ${to.format(dayMonth)}"
        }
    }
}
