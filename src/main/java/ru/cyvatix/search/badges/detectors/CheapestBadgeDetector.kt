/*
 * Keeps a running cheapest ticket across detect calls, replacing it whenever cheaperThan prefers
 * the new one; candidate then badges the kept ticket as Cheapest on its main offer, or gives
 * nothing if none was kept.
 */
package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

/** Marks the cheapest ticket, with the offer it is shown at. */
internal class CheapestBadgeDetector : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.let { BadgeDetector.BadgeCandidate(Badge.Client.Cheapest, it, it.mainOffer) }
}
