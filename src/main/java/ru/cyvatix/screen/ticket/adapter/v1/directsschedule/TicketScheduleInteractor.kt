package ru.cyvatix.screen.ticket.adapter.v1.directsschedule

import cyvatix.flights.search.directtickets.domain.repository.DirectTicketsRepository
import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.departureDateTime
import ru.cyvatix.core.utils.firstFlight
import ru.cyvatix.core.utils.lastFlight
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem.ScheduleItemType

/**
 * The ticket's carrier's other direct flights, one item per departure (or return) time in time order. An item is the
 * ticket that keeps the current ticket's other leg when there is one (combined with the current ticket), else the
 * cheapest ticket at that time. With baggage, only tickets that have a baggage offer count.
 */
internal class TicketScheduleInteractor(private val directTicketsRepository: DirectTicketsRepository) {

    fun getDirectDepartures(params: ScheduleTicketParams): List<ScheduleItem> =
        scheduleItems(params, ScheduleItemType.OUTBOUND, time = ::departureTime, otherLegTime = params.returnTime) {
            it.returnTime()
        }

    /** Empty on a one-way search. */
    fun getDirectReturns(params: ScheduleTicketParams): List<ScheduleItem> {
        if (params.returnTime == null) return emptyList()
        return scheduleItems(params, ScheduleItemType.INBOUND, time = { it.returnTime() }, otherLegTime = params.departureTime) {
            departureTime(it)
        }
    }

    private fun scheduleItems(
        params: ScheduleTicketParams,
        type: ScheduleItemType,
        time: (Proposal) -> LocalTime,
        otherLegTime: LocalTime?,
        otherTime: (Proposal) -> LocalTime,
    ): List<ScheduleItem> =
        directTicketsRepository.getDirectTickets()
            .filter { it.validatingCarrier == params.carrier && (!params.withBaggage || it.baggageOffer != null) }
            .groupBy(time)
            .toSortedMap()
            .map { (_, tickets) ->
                val combined = if (otherLegTime == null) tickets.minByOrNull(Proposal::price) else tickets.firstOrNull { otherTime(it) == otherLegTime }
                val ticket = combined ?: tickets.minByOrNull(Proposal::price)!!
                ScheduleItem(ticket.sign, type, isCombinedWithCurrentTicket = combined != null)
            }

    private fun departureTime(ticket: Proposal): LocalTime = ticket.firstFlight.departureDateTime.toLocalTime()

    private fun Proposal.returnTime(): LocalTime = lastFlight.departureDateTime.toLocalTime()
}
