package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgeDetector

/**
 * Marks the ticket with the best balance of price and travel time: the least sum of its price over
 * the lowest price and its time over the shortest time. Tickets without a price take no part.
 */
internal class ConvenientBadgeDetector : BadgeDetector {

    private val tickets = mutableListOf<Proposal>()

    override fun detect(ticket: Proposal) {
        if (ticket.mainOffer != null || ticket.pureOffer != null) {
            tickets.add(ticket)
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        val minPrice = tickets.minOfOrNull { it.price }?.coerceAtLeast(1) ?: return null
        val minDuration = tickets.minOf { it.totalDuration }.coerceAtLeast(1)
        val best = tickets.minByOrNull {
            it.price.toDouble() / minPrice + it.totalDuration.toDouble() / minDuration
        } ?: return null
        return BadgeDetector.BadgeCandidate(Badge.Client.Convenient, best, best.mainOffer)
    }
}
