package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

/**
 * Marks the cheapest non-direct ticket with a comfortable stop.
 *
 * The badge is offered only if the cheapest ticket overall is not direct
 * and has an uncomfortable stop, or if no cheapest ticket is known.
 */
internal class ComfortableStopBadgeDetector(
    private val convenientChecker: ConvenientLayoverChecker
) : BadgeDetector {

    private var cheapest: Proposal? = null
    private var target: Proposal? = null

    /**
     * cheapest is tracked over every ticket, direct or not, because candidate() compares against
     * the overall cheapest.
     */
    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapest)) {
            cheapest = ticket
        }

        if (!ticket.isDirect && hasComfortableStop(ticket) && ticket.cheaperThan(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        val currentTarget = target
        // A target without a main offer yields no candidate.
        val targetOffer = currentTarget?.mainOffer

        return if (
            currentTarget != null &&
            targetOffer != null &&
            cheapest?.let { it.isDirect || !hasUncomfortableStop(it) } != true
        ) {
            BadgeDetector.BadgeCandidate(Badge.Client.ComfortableStop, currentTarget, targetOffer)
        } else {
            null
        }
    }

    private fun hasComfortableStop(proposal: Proposal): Boolean {
        return convenientChecker.hasComfortableStop(proposal.allLayovers)
    }

    private fun hasUncomfortableStop(proposal: Proposal): Boolean {
        return convenientChecker.hasUncomfortableStop(proposal.allLayovers)
    }
}
