/*
 * Pairs a client badge with what it marks: either a whole ticket or just one of its proposals,
 * which detectors return or replace with null.
 */
package cyvatix.flights.search.clientbadges

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.Proposal
import cyvatix.flights.search.engine.model.Ticket

internal sealed class BadgeCandidate(
    open val badge: Badge.Client,
) {

    data class FullTicket(override val badge: Badge.Client, val ticket: Ticket) : BadgeCandidate(badge)

    data class ProposalOnly(override val badge: Badge.Client, val proposal: Proposal) : BadgeCandidate(badge)
}
