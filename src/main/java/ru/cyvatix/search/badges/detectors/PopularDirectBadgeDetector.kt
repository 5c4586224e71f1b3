/*
 * Among direct tickets only, keeps whichever isMorePopularThan ranks first (more entries in
 * offers, then cheaper), and yields PopularDirect only when that ticket has more than one entry in
 * offers.
 */
package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgeDetector

/** As [PopularBadgeDetector], among the direct tickets. */
internal class PopularDirectBadgeDetector : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (ticket.isDirect && ticket.isMorePopularThan(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? =
        target?.takeIf { it.offers.size > 1 }
            ?.let { BadgeDetector.BadgeCandidate(Badge.Client.PopularDirect, it, it.mainOffer) }
}
