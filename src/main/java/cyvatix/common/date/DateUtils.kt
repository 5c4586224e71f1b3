package cyvatix.common.date

import android.content.Context
import android.text.format.DateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Date strings of the servers (yyyy-MM-dd) and their shown forms. */
object DateUtils {

    private const val SERVER_DATE_FORMAT = "yyyy-MM-dd"

    /** [date] read with [from] and written with [to]; throws ParseException when [from] can't read it. */
    @JvmStatic
    @Throws(ParseException::class)
    fun convertDateFromTo(date: String, from: java.text.DateFormat, to: java.text.DateFormat): String =
        to.format(from.parse(date) ?: throw ParseException(date, 0))

    /** [date] read in [format] (default time zone); null when there is none or it can't be read. */
    @JvmStatic
    fun convertToDate(date: String?, format: String): Date? =
        date?.let { runCatching { SimpleDateFormat(format).parse(it) }.getOrNull() }

    /** True when the day of [date] is before today (in its own time zone). */
    @JvmStatic
    fun datePassed(date: Calendar): Boolean {
        val today = Calendar.getInstance(date.timeZone).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return date.before(today)
    }

    /** Whole days from [from] to [to], both yyyy-MM-dd. */
    @JvmStatic
    fun getDaysBetween(from: String, to: String): Int =
        TimeUnit.MILLISECONDS.toDays(getTimeInMillis(to, SERVER_DATE_FORMAT) - getTimeInMillis(from, SERVER_DATE_FORMAT)).toInt()

    /** The UTC time of [date] written in [format]. */
    @JvmStatic
    fun getTimeInMillis(date: String, format: String): Long =
        SimpleDateFormat(format).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)?.time
            ?: throw ParseException(date, 0)

    /** Month and day names of the context's locale. */
    @JvmStatic
    fun getFormatSymbolsShort(context: Context): DateFormatSymbols =
        DateFormatSymbols.getInstance(context.resources.configuration.locales[0])

    /** Hours and minutes as the device shows them: 24-hour or with AM/PM. */
    @JvmStatic
    fun getDefaultTimeFormat(context: Context): SimpleDateFormat =
        SimpleDateFormat(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a", context.resources.configuration.locales[0])

    /** [date] (yyyy-MM-dd) as the start of that day in the default time zone; throws ParseException when it can't be read. */
    @JvmStatic
    fun getDateFromServerFormat(date: String): Date =
        SimpleDateFormat(SERVER_DATE_FORMAT).parse(date) ?: throw ParseException(date, 0)

    /**
     * True when [date] (yyyy-MM-dd) is before today in GMT-11, the last time zone to start a day:
     * the date has passed everywhere on Earth.
     */
    @JvmStatic
    fun isDateBeforeDateShiftLine(date: String): Boolean =
        getDateFromServerFormat(date).before(getCurrentDateInGMTMinus11Timezone())

    /**
     * Today as it is in GMT-11, the last time zone to start a day (so a date that is today anywhere
     * on Earth is not before it), at the start of that day in the default time zone.
     */
    @JvmStatic
    fun getCurrentDateInGMTMinus11Timezone(): Date {
        val there = Calendar.getInstance(TimeZone.getTimeZone("GMT-11:00"))
        return Calendar.getInstance().apply {
            clear()
            set(there.get(Calendar.YEAR), there.get(Calendar.MONTH), there.get(Calendar.DAY_OF_MONTH))
        }.time
    }
}
