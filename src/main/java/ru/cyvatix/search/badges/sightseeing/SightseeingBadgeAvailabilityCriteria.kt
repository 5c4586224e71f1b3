package ru.cyvatix.search.badges.sightseeing

import ru.cyvatix.core.search.`object`.Proposal

/** The sightseeing badge names one city, so only a ticket with a single stop may carry it. */
class SightseeingBadgeAvailabilityCriteria {

    fun match(proposal: Proposal): Boolean = proposal.allLayovers.size == 1
}
