/*
 * Across all tickets, keeps the one whose baggage offer baggageOfferCheaper prefers over the kept
 * one; candidate turns the baggage offer into the CheapestWithBaggage badge.
 */
package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.baggageOfferCheaper
import ru.cyvatix.search.badges.BadgeDetector

/** Marks the ticket whose offer with baggage is the cheapest, with that offer. */
internal class CheapestWithBaggageBadgeDetector : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.baggageOfferCheaper(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        val currentTarget = target ?: return null
        // Without a baggage offer on the kept ticket, no candidate is returned.
        val offer = currentTarget.baggageOffer ?: return null
        return BadgeDetector.BadgeCandidate(Badge.Client.CheapestWithBaggage, currentTarget, offer)
    }
}
