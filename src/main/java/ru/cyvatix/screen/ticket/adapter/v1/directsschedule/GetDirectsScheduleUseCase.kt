/*
 * Builds a direct-flights schedule for a ticket unless the schedule feature state is DISABLED. The
 * proposal becomes ScheduleTicketParams: carrier, price for the chosen offer, baggage flag, and
 * departure and optional return times. The interactor uses these to look up direct departures and
 * returns. A schedule results only when departures are found.
 */
package ru.cyvatix.screen.ticket.adapter.v1.directsschedule

import cyvatix.flights.search.legacymigrationutils.unifiedPriceModel
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.SearchType
import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.departureDateTime
import ru.cyvatix.core.utils.firstFlight
import ru.cyvatix.core.utils.lastFlight
import ru.cyvatix.repositories.results.directtickets.GetDirectTicketsScheduleStateUseCase
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule

internal class GetDirectsScheduleUseCase(
    private val ticketScheduleInteractor: TicketScheduleInteractor,
    private val getDirectsScheduleState: GetDirectTicketsScheduleStateUseCase,
) {

    operator fun invoke(
        ticket: Proposal,
        offerType: TicketOfferType,
        searchParams: SearchParams,
    ): TicketDirectsSchedule? {
        val state = getDirectsScheduleState()
        // Checked before any params are built, so a disabled state skips the price lookup and the
        // interactor calls.
        if (state == GetDirectTicketsScheduleStateUseCase.DirectTicketsScheduleState.DISABLED) return null
        val params = ticket.toScheduleParams(offerType, searchParams)
        val departures = ticketScheduleInteractor.getDirectDepartures(params)
        val returns = ticketScheduleInteractor.getDirectReturns(params)
        return when {
            // Returns are optional, so non-empty departures with empty returns still give a
            // schedule.
            departures.isNotEmpty() -> TicketDirectsSchedule(departures, returns)
            else -> null
        }
    }

    fun Proposal.toScheduleParams(
        type: TicketOfferType,
        params: SearchParams,
    ): ScheduleTicketParams {
        val carrier = validatingCarrier
        val price = when (type) {
            // A BAGGAGE offer type without a baggageOffer throws IllegalStateException instead of
            // falling back to the base price.
            TicketOfferType.BAGGAGE -> baggageOffer?.unifiedPriceModel(params.passengers.paid)
                ?: error("Required value was null.")
            else -> unifiedPriceModel(params.passengers.paid)
        }
        val withBaggage = type == TicketOfferType.BAGGAGE
        val departureTime = getDepartureTime()
        // The return time is the last flight's departure and is kept only for searches that are
        // not one-way.
        val returnTime = getReturnTime().takeIf { params.searchType != SearchType.ONE_WAY }
        return ScheduleTicketParams(carrier, price, withBaggage, departureTime, returnTime, params)
    }

    /**
     * Only the time of day is kept; the date part of the departure is dropped.
     */
    fun Proposal.getDepartureTime(): LocalTime = firstFlight.departureDateTime.toLocalTime()

    fun Proposal.getReturnTime(): LocalTime = lastFlight.departureDateTime.toLocalTime()
}
