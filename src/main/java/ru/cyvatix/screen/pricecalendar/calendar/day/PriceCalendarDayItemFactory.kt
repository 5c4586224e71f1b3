/*
 * Builds calendar day cells whose model is the library's default DayItem paired with the price
 * that priceInfoProvider returns for that date. The provider is queried once per model creation,
 * so a price loaded later shows only when the calendar creates the model again.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import android.content.Context
import com.ixdelia.ui.calendar.CalendarSettings
import com.ixdelia.ui.calendar.factory.CalendarDayItemFactory
import com.ixdelia.ui.calendar.factory.DefaultCalendarDayItemFactory
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

internal class PriceCalendarDayItemFactory(
    private val priceInfoProvider: (LocalDate) -> PriceInfo?,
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

        // A null result gives a cell with no price text.
        val priceInfo = priceInfoProvider(date)
        return DayPriceItem(item, priceInfo)
    }
}
