/*
 * Converts an engine ticket into the card view state. It reads the first badge, the segments, the
 * main proposal's price and seats, and collects carrier logos, then combines these with the
 * passenger count and a price preference. Badges are built with settling off, and proposal errors
 * are always reported as false.
 */
package cyvatix.flights.search.results.presentation.mapper

import cyvatix.common.preferences.AppPreferences
import cyvatix.common.ui.widget.multicarrierlogo.CarrierLogoMeta
import cyvatix.flights.search.common.ui.getCarrierPlaceholderRes
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.results.ticket.model.TicketViewState
import cyvatix.flights.search.shared.searchparams.Passengers
import cyvatix.shared.price.Price
import kotlin.math.roundToInt

class TicketViewStateMapper(
    val badgeViewStateProvider: BadgeViewStateProvider,
    val appPreferences: AppPreferences
) {

    fun map(ticket: Ticket, isExpanded: Boolean, passengers: Passengers): TicketViewState {
        val passengersCount = passengers.passengersCount
        val signature = ticket.signature
        // Only the first badge is shown. A ticket with no badges, or whose badge maps to null,
        // gets a null badge.
        val ticketBadge = ticket.allBadges.firstOrNull()
        val badge = ticketBadge?.let { badgeViewStateProvider.get(it, false) }
        val segments = ticket.segments.map { SegmentViewStateMapper.map(it) }
        val price = toDisplay(ticket.proposals.main.unifiedPrice)
        val carriers = buildCarrierLogoMeta(ticket)

        val availableSeatsCount = ticket.proposals.main.availableSeatsCount
        // True only with two or more passengers and the total-price-per-passenger preference on.
        val displayPerPassengerPrice = passengersCount > 1 && appPreferences.totalPricePerPassenger.get()

        return TicketViewState(
            signature = signature,
            badge = badge,
            segments = segments,
            isExpanded = isExpanded,
            totalPrice = price,
            passengersCount = passengersCount,
            carriers = carriers,
            availableSeatsCount = availableSeatsCount,
            hasProposalErrors = false,
            displayTotalForMultiplePax = displayPerPassengerPrice
        )
    }

    fun buildCarrierLogoMeta(ticket: Ticket): List<CarrierLogoMeta> {
        // distinctBy keeps the first flight per carrier in segment order. Each carrier therefore
        // gets one logo, and its placeholder comes from that first flight's vehicle.
        return ticket.segments
            .flatMap { it.flights }
            .distinctBy { it.carrier }
            .map { flight ->
                CarrierLogoMeta(
                    carrierCode = flight.carrier.code.origin,
                    carrierPlaceholderRes = flight.vehicle.type.getCarrierPlaceholderRes(),
                )
            }
    }

    fun toDisplay(price: Price): String {
        // roundToInt rounds halves up, so currency code USD with forAll 123.5 renders as "USD
        // 124".
        return "${price.currency.code} ${price.forAll.roundToInt()}"
    }
}
