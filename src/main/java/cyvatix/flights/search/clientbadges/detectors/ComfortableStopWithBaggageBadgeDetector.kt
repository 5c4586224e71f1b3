/*
 * Picks the cheapest baggage-inclusive proposal among connecting tickets with a comfortable stop,
 * but only when the overall cheapest ticket connects through an uncomfortable stop. The injected
 * detector judges comfort from each ticket's allTransfers.
 */
package cyvatix.flights.search.clientbadges.detectors

import cyvatix.flights.search.clientbadges.BadgeCandidate
import cyvatix.flights.search.clientbadges.BadgeDetector
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.transferhints.detector.ConvenientTransferDetector

/**
 * Применяется, если самый дешевый рейс не прямой и имеет неудобную пересадку.
 * Выбирается самое дешевое предложение с багажом среди непрямых рейсов с удобной пересадкой.
 */
internal class ComfortableStopWithBaggageBadgeDetector(
    private val convenientTransferDetector: ConvenientTransferDetector,
) : BadgeDetector {

    override fun detect(tickets: List<Ticket>): BadgeCandidate? {
        // An empty list fails here with IllegalStateException. Cheapness is ranked by the main
        // proposal's price.
        val cheapestTicket = checkNotNull(tickets.minByOrNull { it.proposals.main.unifiedPrice }) {
            "Ticket list must not be empty"
        }

        if (cheapestTicket.isDirect || cheapestTicket.hasUncomfortableStop().not()) return null

        // Ranks by baggage price rather than main price. The MAX_VALUE fallback puts a ticket with
        // no forAll value last, and ties go to the earlier ticket in the list.
        return tickets
            .filter { it.isDirect.not() }
            .filter { it.hasComfortableStop() }
            .filter { it.proposals.baggage != null }
            .minByOrNull { it.proposals.baggage?.unifiedPrice?.forAll ?: Double.MAX_VALUE }
            ?.let {
                // The !! is backed by the baggage filter above.
                BadgeCandidate.ProposalOnly(Badge.Client.ComfortableStopBags, it.proposals.baggage!!)
            }
    }

    private fun Ticket.hasComfortableStop(): Boolean = convenientTransferDetector.hasComfortableStop(allTransfers)
    private fun Ticket.hasUncomfortableStop(): Boolean = convenientTransferDetector.hasUncomfortableStop(allTransfers)
}
