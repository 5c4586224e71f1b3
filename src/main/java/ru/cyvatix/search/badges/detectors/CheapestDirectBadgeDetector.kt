package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

/** Marks the cheapest direct ticket; the badge says when it is the only direct one. */
internal class CheapestDirectBadgeDetector : BadgeDetector {

    private var target: Proposal? = null
    private var directCount = 0

    override fun detect(ticket: Proposal) {
        if (!ticket.isDirect) return
        directCount++
        if (ticket.cheaperThan(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.let { BadgeDetector.BadgeCandidate(Badge.Client.Direct(isSingle = directCount == 1), it, it.mainOffer) }
}
