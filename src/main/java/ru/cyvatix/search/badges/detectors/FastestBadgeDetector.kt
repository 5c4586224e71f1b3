/*
 * Keeps one ticket across detect calls: the first one seen, then any that is faster, or equally
 * fast and preferred by cheaperThan; candidate badges it as Fastest on its main offer.
 */
package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

/** Marks the ticket with the shortest travel time; of equally fast ones, the cheapest. */
internal class FastestBadgeDetector : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        val current = target
        // For example, with a 180-minute ticket kept, a 170-minute one always replaces it, and
        // another 180-minute one replaces it only if it is cheaper.
        if (
            current == null ||
            ticket.totalDuration < current.totalDuration ||
            ticket.totalDuration == current.totalDuration && ticket.cheaperThan(current)
        ) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.let { BadgeDetector.BadgeCandidate(Badge.Client.Fastest, it, it.mainOffer) }
}
