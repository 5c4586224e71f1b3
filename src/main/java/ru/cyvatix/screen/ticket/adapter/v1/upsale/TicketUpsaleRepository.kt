package ru.cyvatix.screen.ticket.adapter.v1.upsale

import org.threeten.bp.Duration
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.screen.ticket.domain.model.TicketUpsale

/**
 * The tickets offered instead of a v1 ticket: the shorter ones among [tickets], cheapest first,
 * with how much longer (negative: shorter) and dearer each is.
 */
internal class TicketUpsaleRepository {

    fun getForTicket(tickets: List<Proposal>, ticket: Proposal): List<TicketUpsale> =
        tickets.filter { it.sign != ticket.sign && it.totalDuration < ticket.totalDuration }
            .sortedBy { it.price }
            .map { upsale ->
                TicketUpsale(
                    ticketSign = upsale.sign,
                    durationDelta = Duration.ofMinutes((upsale.totalDuration - ticket.totalDuration).toLong()),
                    priceDelta = upsale.price - ticket.price,
                )
            }
}
