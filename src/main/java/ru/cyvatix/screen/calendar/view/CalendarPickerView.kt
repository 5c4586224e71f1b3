package ru.cyvatix.screen.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.widget.CalendarView
import android.widget.FrameLayout
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * The calendar picker's month grid (the platform's CalendarView): days from the first to the last
 * selectable date; a tapped day goes to [onDateSelected].
 */
class CalendarPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onDateSelected: ((Date) -> Unit)? = null

    private val calendarView = CalendarView(context).also { addView(it) }
    private var firstDate: Date? = null
    private var lastDate: Date? = null

    init {
        calendarView.setOnDateChangeListener { _, year, month, day -> selectDate(GregorianCalendar(year, month, day).time) }
    }

    /** Days before the start of [first]'s day or after [last] can't be picked; [shown] is the day the grid opens at. */
    fun setUp(first: Date, last: Date, shown: Date?) {
        firstDate = startOfDay(first)
        lastDate = last
        calendarView.minDate = startOfDay(first).time
        calendarView.maxDate = last.time
        shown?.takeIf { !it.before(startOfDay(first)) && !it.after(last) }?.let { calendarView.date = it.time }
    }

    /** Picks [date] as a tap on its day does; a day outside the range is ignored. */
    fun selectDate(date: Date) {
        if (firstDate?.let { date.before(it) } == true || lastDate?.let { date.after(it) } == true) return
        onDateSelected?.invoke(date)
    }

    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time
}
