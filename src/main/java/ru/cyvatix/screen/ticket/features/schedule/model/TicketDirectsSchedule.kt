package ru.cyvatix.screen.ticket.features.schedule.model

/**
 * The direct flights of the ticket's carrier on the same dates: outbound departures and, for
 * round trips, the returns.
 */
data class TicketDirectsSchedule(
    val departures: List<ScheduleItem>,
    val returns: List<ScheduleItem>,
) {
    data class ScheduleItem(
        val ticketSign: String,
        val type: ScheduleItemType,
        val isCombinedWithCurrentTicket: Boolean,
    ) {
        enum class ScheduleItemType {
            OUTBOUND, INBOUND
        }
    }
}
