package cyvatix.flights.search.clientbadges

import cyvatix.flights.search.engine.model.Ticket

/** Finds the ticket or proposal that deserves one client badge, if any. */
internal interface BadgeDetector {
    fun detect(tickets: List<Ticket>): BadgeCandidate?
}
