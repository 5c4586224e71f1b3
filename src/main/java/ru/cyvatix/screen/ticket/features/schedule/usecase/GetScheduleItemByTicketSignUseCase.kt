/*
 * Picks the departures list for OUTBOUND or the returns list for INBOUND, then finds the item by
 * sign in that list only. first() throws NoSuchElementException when the sign is absent, so a sign
 * found only among returns but asked for as OUTBOUND fails.
 */
package ru.cyvatix.screen.ticket.features.schedule.usecase

import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem.ScheduleItemType

/** The schedule's item of the ticket [ticketSign] among its departures (outbound) or returns (inbound). */
class GetScheduleItemByTicketSignUseCase {

    operator fun invoke(schedule: TicketDirectsSchedule, ticketSign: String, type: ScheduleItemType): ScheduleItem {
        val items = when (type) {
            ScheduleItemType.OUTBOUND -> schedule.departures
            ScheduleItemType.INBOUND -> schedule.returns
        }
        return items.first { it.ticketSign == ticketSign }
    }
}
