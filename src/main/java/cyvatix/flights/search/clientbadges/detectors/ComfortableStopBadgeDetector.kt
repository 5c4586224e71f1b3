package cyvatix.flights.search.clientbadges.detectors

import cyvatix.flights.search.clientbadges.BadgeCandidate
import cyvatix.flights.search.clientbadges.BadgeDetector
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.transferhints.detector.ConvenientTransferDetector
import cyvatix.shared.price.Price

/**
 * Применяется, если самый дешевый рейс не прямой и имеет неудобную пересадку, и:
 * 1) Цена самого дешевого варианта с удобной пересадкой не больше цены самого быстрого рейса
 * 2) Цена самого дешевого варианта с удобной пересадкой не больше цены самого дешевого прямого рейса (если он есть)
 */
internal class ComfortableStopBadgeDetector(
    private val convenientTransferDetector: ConvenientTransferDetector,
) : BadgeDetector {

    override fun detect(tickets: List<Ticket>): BadgeCandidate? {
        // Throws when the list is empty, so callers must pass at least one ticket.
        val cheapestTicket = checkNotNull(tickets.minByOrNull { it.price }) { "Ticket list must not be empty" }

        // Only a non-direct cheapest ticket with an uncomfortable stop can trigger the badge.
        if (cheapestTicket.isDirect || cheapestTicket.hasUncomfortableStop().not()) return null

        val cheapestTicketWithComfortableStop = tickets
            .filter { it.isDirect.not() }
            .filter { it.hasComfortableStop() }
            .minByOrNull { it.price } ?: return null

        val fastestTicket = checkNotNull(tickets.minByOrNull { it.duration }) { "Ticket list must not be empty" }
        val cheapestDirectTicket = tickets.filter { it.isDirect }.minByOrNull { it.price }

        // Ties qualify: an equal price to the fastest or the cheapest direct ticket still passes.
        // With no direct ticket, only the fastest one is compared.
        return if (cheapestTicketWithComfortableStop.price <= fastestTicket.price &&
            (cheapestDirectTicket == null || cheapestTicketWithComfortableStop.price <= cheapestDirectTicket.price)
        ) {
            BadgeCandidate.ProposalOnly(Badge.Client.ComfortableStop, cheapestTicketWithComfortableStop.proposals.main)
        } else {
            null
        }
    }

    private fun Ticket.hasComfortableStop(): Boolean = convenientTransferDetector.hasComfortableStop(allTransfers)
    private fun Ticket.hasUncomfortableStop(): Boolean = convenientTransferDetector.hasUncomfortableStop(allTransfers)
    /**
     * Every price comparison in this detector uses the main proposal's unified price.
     */
    private val Ticket.price: Price get() = proposals.main.unifiedPrice
}
