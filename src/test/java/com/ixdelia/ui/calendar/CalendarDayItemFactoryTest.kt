/*
 * Checks DefaultCalendarDayItemFactory against a fixed range starting on the 5th of a March, with
 * a hand-written selector that records tapped dates in a list. createModel turns a date, the
 * displayed month, the settings and the cell's column index into a day item, and the tests assert
 * that item's enable state and its position in the week. createView builds the cell view, which
 * binds such an item and passes taps on enabled days to the selector.
 */
package com.ixdelia.ui.calendar

import android.view.View
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.ui.calendar.model.DayItem.EnableState
import com.ixdelia.ui.calendar.model.DayItem.PositionInWeek
import com.ixdelia.ui.calendar.selector.CalendarDateSelector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CalendarDayItemFactoryTest {

    /**
     * Shared by the selector and the assertions. Each test instance gets a fresh list, so
     * selections do not leak between tests.
     */
    private val selected = mutableListOf<LocalDate>()
    private val selector = object : CalendarDateSelector {
        override val selectedDates: Collection<LocalDate> get() = selected
        override fun getDateState(date: LocalDate) =
            if (date in selected) DateState.SELECTED_SINGLE else DateState.DEFAULT
        override fun onDateSelect(date: LocalDate) { selected += date }
    }
    private val factory = DefaultCalendarDayItemFactory()

    /**
     * The start is the 5th and the 10th is the first date no longer enabled, as the enable-state
     * test shows.
     */
    private fun settings(isRtl: Boolean = false) =
        CalendarSettings(LocalDate.of(2030, 3, 5), LocalDate.of(2030, 3, 10), isRtl, selector)

    /**
     * index is the cell's column, 0 to 6, in its week row. month is the month being displayed,
     * which need not be the date's own.
     */
    private fun day(dayOfMonth: Int, index: Int, isRtl: Boolean = false, month: Month = Month.MARCH) =
        factory.createModel(LocalDate.of(2030, 3, dayOfMonth), month, settings(isRtl), index)

    @Test
    fun `days before the start, after the last enabled date or out of the month are disabled`() {
        // The 3rd is before the start and disabled, and the 4th, the day before the start, gets
        // its own YESTERDAY state. The 5th to the 9th are enabled.
        assertEquals(EnableState.DISABLED, day(3, 6).enableState)
        assertEquals(EnableState.YESTERDAY, day(4, 0).enableState)
        assertEquals(EnableState.ENABLED, day(5, 1).enableState)
        assertEquals(EnableState.ENABLED, day(9, 5).enableState)
        assertEquals(EnableState.DISABLED, day(10, 6).enableState)

        // A date shown in another month's grid is disabled and invisible even though it lies
        // inside the enabled range.
        val otherMonth = day(9, 5, month = Month.APRIL)
        assertEquals(EnableState.DISABLED, otherMonth.enableState)
        assertEquals(false, otherMonth.isVisible)
    }

    @Test
    fun `a cell's place in its week follows the row and the enabled range, mirrored for rtl`() {
        // The 1st at column 6 and the 31st at column 0 have no same-month neighbour inside their
        // row, so both are SINGLE.
        assertEquals(PositionInWeek.SINGLE, day(1, 6).positionInWeek)
        assertEquals(PositionInWeek.SINGLE, day(31, 0).positionInWeek)
        assertEquals(PositionInWeek.START, day(11, 0).positionInWeek)
        assertEquals(PositionInWeek.MIDDLE, day(6, 2).positionInWeek)
        assertEquals(PositionInWeek.END, day(8, 6).positionInWeek)
        // The day after the 9th is past the last enabled date, the day before the 4th before the start.
        assertEquals(PositionInWeek.END, day(9, 4).positionInWeek)
        // Under RTL the row is mirrored, so a range edge that ends a row segment in left-to-right
        // layout starts it instead.
        assertEquals(PositionInWeek.START, day(9, 4, isRtl = true).positionInWeek)
        assertEquals(PositionInWeek.START, day(4, 3).positionInWeek)
        assertEquals(PositionInWeek.END, day(4, 3, isRtl = true).positionInWeek)
    }

    @Test
    fun `the day view shows the day and a tap selects only an enabled day`() {
        val view = factory.createView(RuntimeEnvironment.getApplication())

        // The 3rd is disabled, so the view shows its number but the click leaves the selection
        // empty.
        view.bind(day(3, 6))
        view.performClick()
        assertEquals("3", view.text.toString())
        assertEquals(emptyList<LocalDate>(), selected)

        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS)
        view.bind(day(6, 2))
        view.performClick()
        assertEquals(listOf(LocalDate.of(2030, 3, 6)), selected)

        // An out-of-month item hides the view with INVISIBLE, so the cell keeps its place in the
        // grid.
        view.bind(day(6, 2, month = Month.APRIL))
        assertEquals(View.INVISIBLE, view.visibility)
    }
}
