/*
 * Pairs a calendar day with an optional price, delegating every BaseCalendarDayModel member to the
 * wrapped DayItem.
 */
package ru.cyvatix.screen.pricecalendar.calendar.day

import com.ixdelia.ui.calendar.model.BaseCalendarDayModel
import com.ixdelia.ui.calendar.model.DayItem
import ru.cyvatix.screen.pricecalendar.model.PriceInfo

data class DayPriceItem(
    val dayInfo: DayItem,
    val priceInfo: PriceInfo?
) : BaseCalendarDayModel by dayInfo
