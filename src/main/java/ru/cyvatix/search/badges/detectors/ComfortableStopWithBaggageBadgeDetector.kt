/*
 * Finds the non-direct ticket with a comfortable stop whose baggage offer is cheapest, and offers
 * the baggage badge for it. Each ticket passes through detect, which updates both the cheapest
 * ticket overall and the target, so candidate is meant to run after all tickets are seen.
 */
package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.baggageOfferCheaper
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

internal class ComfortableStopWithBaggageBadgeDetector(
    private val convenientChecker: ConvenientLayoverChecker
) : BadgeDetector {

    private var cheapest: Proposal? = null
    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapest)) {
            cheapest = ticket
        }

        if (!ticket.isDirect && hasComfortableStop(ticket) && ticket.baggageOfferCheaper(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        return target?.baggageOffer?.let { targetOffer ->
            if (cheapest?.let { it.isDirect || !hasUncomfortableStop(it) } == true) {
                null
            } else {
                BadgeDetector.BadgeCandidate(Badge.Client.ComfortableStopBags, target!!, targetOffer)
            }
        }
    }

    private fun hasComfortableStop(proposal: Proposal): Boolean {
        return convenientChecker.hasComfortableStop(proposal.allLayovers)
    }

    private fun hasUncomfortableStop(proposal: Proposal): Boolean {
        return convenientChecker.hasUncomfortableStop(proposal.allLayovers)
    }
}
