/*
 * Binds price-calendar day cells to models from the two day-item factories and checks the day
 * number, the price text and colour, and whether a tap selects the date. A recording date selector
 * stands behind the calendar settings, so selection both feeds the cell state and records taps.
 * Only one date has a price, which lets the same cell builder show priced, unpriced, selected and
 * unserved days.
 */
package ru.cyvatix.screen.pricecalendar

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.ui.calendar.model.DayItem
import com.ixdelia.ui.calendar.selector.CalendarDateSelector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.screen.pricecalendar.calendar.day.DayPriceView
import ru.cyvatix.screen.pricecalendar.calendar.day.PriceCalendarDayItemFactory
import ru.cyvatix.screen.pricecalendar.calendar.day.ScheduleCalendarDayItemFactory
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

@RunWith(RobolectricTestRunner::class)
class PriceCalendarDayCellsTest {

    /**
     * Wrapping the application in AppTheme lets the cells resolve the themed colours that the
     * accent check compares against.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val today = LocalDate.now()
    /**
     * Ten days ahead lies inside the calendar window, which runs from today to 60 days on. It is
     * the only date with a price.
     */
    private val day = today.plusDays(10)

    /**
     * Records every selected date and reports those dates as SELECTED_SINGLE and all others as
     * DEFAULT. JUnit builds a new test instance for each test, so the list starts empty in every
     * case.
     */
    private val selector = object : CalendarDateSelector {
        override val selectedDates = mutableListOf<LocalDate>()
        override fun getDateState(date: LocalDate) =
            if (date in selectedDates) DateState.SELECTED_SINGLE else DateState.DEFAULT
        override fun onDateSelect(date: LocalDate) {
            selectedDates += date
        }
    }
    private val settings = CalendarSettings(today, today.plusDays(60), false, selector)
    /**
     * The LOW state is what earns the accent colour. The first string, "1 234", is the text the
     * cell shows, not the one carrying the currency sign.
     */
    private val prices = mapOf(day to PriceInfo("1 234", "1 234 ₽", PriceInfo.PriceState.LOW))

    /**
     * The schedule-aware factory takes the price lookup and an availability predicate, which by
     * default serves every day. The created view is bound to the model for the date in its own
     * month.
     */
    private fun cell(date: LocalDate = day, available: (LocalDate) -> Boolean = { true }): DayPriceView {
        val factory = ScheduleCalendarDayItemFactory(prices::get, available)
        return factory.createView(context).apply { bind(factory.createModel(date, date.month, settings, 3)) }
    }

    private val DayPriceView.price get() = findViewById<TextView>(R.id.priceTextView)

    @Test
    fun `an enabled day shows its low price in the accent colour and a tap selects it`() {
        val model = PriceCalendarDayItemFactory(prices::get).createModel(day, day.month, settings, 3)
        assertEquals(prices[day], model.priceInfo)
        val view = DayPriceView(context).apply { bind(model) }
        assertEquals(day.dayOfMonth.toString(), view.findViewById<TextView>(R.id.dayTextView).text.toString())
        assertEquals("1 234", view.price.text.toString())
        assertEquals(context.getColor(R.color.cv_text_accent_secondary), view.price.currentTextColor)
        // Taps go to the overlay view, and an enabled cell passes its date on to the selector.
        view.findViewById<View>(R.id.overlayView).performClick()
        assertEquals(listOf(day), selector.selectedDates)
    }

    @Test
    fun `a selected day hides its price`() {
        // Selecting the date before the cell is built makes its model come out selected, and a
        // selected cell shows an empty price.
        selector.selectedDates += day
        assertEquals("", cell().price.text.toString())
    }

    @Test
    fun `a day the schedule does not serve is disabled, shows no price and takes no tap`() {
        val view = cell(available = { false })
        assertEquals("", view.price.text.toString())
        view.findViewById<View>(R.id.overlayView).performClick()
        assertEquals(emptyList<LocalDate>(), selector.selectedDates)
        // The next day is served but has no entry in the price map, so it also shows an empty
        // price.
        assertEquals("", cell(day.plusDays(1)).price.text.toString())
    }
}
