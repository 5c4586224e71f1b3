package ru.cyvatix.utils

import android.content.Context
import ru.cyvatix.base.R

object StringUtils {

    /**
     * [minutes] as days, hours and minutes, the parts that are zero left out, e.g. 1505 gives
     * "1 d 1 h 5 min" and 120 gives "2 h"; no time at all gives "0 min".
     */
    fun getDurationString(context: Context, minutes: Int): String {
        val days = minutes / MINUTES_IN_DAY
        val hours = minutes % MINUTES_IN_DAY / MINUTES_IN_HOUR
        val rest = minutes % MINUTES_IN_HOUR
        val parts = mutableListOf<String>()
        if (days > 0) parts += context.getString(R.string.duration_days_short, days)
        if (hours > 0) parts += context.getString(R.string.duration_hours_short, hours)
        if (rest > 0 || parts.isEmpty()) parts += context.getString(R.string.duration_minutes_short, rest)
        return parts.joinToString(" ")
    }

    private const val MINUTES_IN_HOUR = 60
    private const val MINUTES_IN_DAY = 24 * MINUTES_IN_HOUR
}
