package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

/**
 * Marks the ticket sold by the most agencies (of those as widely sold, the cheapest); none when no
 * ticket is sold by more than one.
 */
internal class PopularBadgeDetector : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.isMorePopularThan(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.takeIf { it.offers.size > 1 }
            ?.let { BadgeDetector.BadgeCandidate(Badge.Client.Popular, it, it.mainOffer) }
}

/** More agencies sell this ticket than [other], or as many and it is cheaper; true without [other]. */
internal fun Proposal.isMorePopularThan(other: Proposal?): Boolean =
    other == null || offers.size > other.offers.size || offers.size == other.offers.size && cheaperThan(other)
