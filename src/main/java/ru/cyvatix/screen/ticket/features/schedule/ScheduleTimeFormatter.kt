package ru.cyvatix.screen.ticket.features.schedule

import android.content.Context
import android.text.format.DateFormat
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/** A departure time of a schedule as the device shows times: 24-hour ("09:05") or with AM/PM ("9:05 AM"). */
class ScheduleTimeFormatter(private val context: Context) {

    fun format(time: LocalTime): String {
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return time.format(DateTimeFormatter.ofPattern(pattern, context.resources.configuration.locales[0]))
    }
}
