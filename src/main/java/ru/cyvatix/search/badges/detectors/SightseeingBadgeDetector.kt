/*
 * Keeps the cheapest ticket whose layovers count as sightseeing for the departure country and that
 * also meets the availability criteria. It then asks the badge use case to build the badge for
 * that ticket. When the use case returns null, no candidate is offered.
 */
package ru.cyvatix.search.badges.detectors

import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector
import ru.cyvatix.search.badges.sightseeing.CreateSightseeingBadgeUseCase
import ru.cyvatix.search.badges.sightseeing.SightseeingBadgeAvailabilityCriteria

class SightseeingBadgeDetector(
    private val departureCountry: String,
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val sightseeingCriteria: SightseeingBadgeAvailabilityCriteria,
    private val createSightseeingBadge: CreateSightseeingBadgeUseCase
) : BadgeDetector {

    private var target: Proposal? = null

    override fun detect(ticket: Proposal) {
        if (hasSightseeingLayover(ticket) && ticket.cheaperThan(target)) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        return target?.let { currentTarget ->
            createSightseeingBadge(currentTarget)?.let { badge ->
                BadgeDetector.BadgeCandidate(badge, currentTarget)
            }
        }
    }

    private fun hasSightseeingLayover(proposal: Proposal): Boolean {
        // Both checks must pass, and the criteria are evaluated only when the layover check
        // succeeds.
        return sightseeingLayoverChecker.hasSightseeingLayover(proposal.allLayovers, departureCountry) &&
            sightseeingCriteria.match(proposal)
    }
}
