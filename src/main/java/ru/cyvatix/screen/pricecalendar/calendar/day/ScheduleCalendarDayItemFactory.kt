/*
 * Builds price calendar day cells like PriceCalendarDayItemFactory, but also overrides each day's
 * enable state with dateAvailabilityProvider. Days the provider rejects are marked disabled, and
 * DayPriceView ignores taps on them. The price is still attached to every day.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import com.ixdelia.ui.calendar.model.DayItem
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

internal class ScheduleCalendarDayItemFactory(
    private val priceInfoProvider: (LocalDate) -> PriceInfo?,
    private val dateAvailabilityProvider: (LocalDate) -> Boolean,
) : CalendarDayItemFactory<DayPriceView, DayPriceItem> {

    private val defaultFactory = DefaultCalendarDayItemFactory()

    override fun createView(context: Context): DayPriceView {
        return DayPriceView(context)
    }

    override fun createModel(
        date: LocalDate,
        month: Month,
        calendarSettings: CalendarSettings,
        index: Int,
    ): DayPriceItem {
        val item = defaultFactory.createModel(
            date,
            month,
            calendarSettings,
            index
        )

        // Both branches set enableState, so the default factory's own choice is always replaced. A
        // date the provider reports as available becomes ENABLED even if the default would have
        // disabled it.
        val dayItem = item.copy(
            enableState = if (dateAvailabilityProvider(item.date)) {
                DayItem.EnableState.ENABLED
            } else DayItem.EnableState.DISABLED
        )

        // The price is looked up whether or not the day is available.
        val priceInfo = priceInfoProvider(date)
        return DayPriceItem(dayItem, priceInfo)
    }
}
