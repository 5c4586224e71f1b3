/*
 * Builds a TicketUpsale from a target and an upsale ticket. Duration and price deltas are both
 * upsale minus target, and price comes from the proposal that matches the selected offer type.
 */
package ru.cyvatix.screen.ticket.adapter.v2.upsale.mapper

import cyvatix.flights.search.engine.model.Ticket
import ru.cyvatix.screen.ticket.domain.model.TicketUpsale
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType

internal class UpsaleMapper {

    operator fun invoke(target: Ticket, upsale: Ticket, selectedOfferType: TicketOfferType): TicketUpsale {
        val upsaleDurationDelta = upsale.duration - target.duration
        val upsalePriceDelta = getPrice(upsale, selectedOfferType) - getPrice(target, selectedOfferType)

        return TicketUpsale(
            priceDelta = upsalePriceDelta.forAll.toLong(),
            durationDelta = upsaleDurationDelta,
            ticketSign = upsale.signature
        )
    }

    /**
     * Any type other than MAIN reads the baggage proposal, and requireNotNull throws
     * IllegalArgumentException when either ticket lacks one.
     */
    private fun getPrice(ticket: Ticket, type: TicketOfferType) = when (type) {
        TicketOfferType.MAIN -> ticket.proposals.main.unifiedPrice
        else -> requireNotNull(ticket.proposals.baggage).unifiedPrice
    }
}
