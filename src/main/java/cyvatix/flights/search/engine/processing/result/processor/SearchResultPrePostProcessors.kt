/*
 * Adjusts a SearchResult in place around merging. The pre-processor drops the proposals of gates
 * that hide theirs, and the post-processor recomputes client badges over the whole result. Both go
 * through mutate, so they work only on the mutable models.
 */
package cyvatix.flights.search.engine.processing.result.processor

import cyvatix.flights.search.clientbadges.BadgeCandidate
import cyvatix.flights.search.clientbadges.BadgeDetector
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.processing.internal.model.MutableProposal.Companion.mutate
import cyvatix.flights.search.engine.processing.internal.model.MutableSearchResult.Companion.mutate
import cyvatix.flights.search.engine.processing.internal.model.MutableTicket.Companion.mutate
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.search.shared.modelids.GateId

/**
 * Before a chunk joins the result: the proposals of gates that hide theirs are dropped, and a
 * ticket left with none moves to hiddenGatesTickets.
 */
internal class SearchResultPreProcessor {
    operator fun invoke(result: SearchResult) = result.mutate {
        val hiddenGates = gates.values.filter { it.hideProposals }.map { it.id }.toSet()
        // With no hiding gates nothing changes, and this return skips the ticket scan.
        if (hiddenGates.isEmpty()) return@mutate
        // A ticket with no proposals at all also counts as hidden, since all is true on an empty
        // list.
        val hidden = tickets.filter { ticket -> ticket.proposals.all.all { GateId(it.gateId) in hiddenGates } }
        tickets.removeAll(hidden)
        hiddenGatesTickets.addAll(hidden)
        tickets.forEach { ticket ->
            ticket.mutate {
                proposals.all.removeAll { GateId(it.gateId) in hiddenGates }
                // Every ticket left here has at least one proposal from a visible gate, so the !!
                // cannot fail. Example: a hidden gate at 90 and visible gates at 120 and 100 make
                // the 100 proposal main.
                if (GateId(proposals.main.gateId) in hiddenGates) proposals.main = proposals.all.minByOrNull { it.unifiedPrice.value }!!
                if (proposals.baggage?.let { GateId(it.gateId) in hiddenGates } == true) {
                    // Becomes null when no visible proposal includes baggage.
                    proposals.baggage = proposals.all.firstOrNull { it.hasBaggage() }
                }
            }
        }
    }

    private fun cyvatix.flights.search.engine.model.Proposal.hasBaggage() =
        minBaggage is cyvatix.flights.search.engine.model.Baggage.Included
}

/**
 * After a merge: the client badges are worked out again over all the tickets of the result.
 */
internal class SearchResultPostProcessor(
    private val badgeDetectors: (SearchParams) -> List<BadgeDetector>,
) {
    operator fun invoke(result: SearchResult, params: SearchParams) = result.mutate {
        (tickets + hiddenGatesTickets).forEach { ticket ->
            ticket.mutate {
                // Client badges are cleared from hidden-gate tickets too, but new ones are
                // detected only over tickets.
                badges.removeAll { it is Badge.Client }
                proposals.all.forEach { proposal -> proposal.badges.removeAll { it is Badge.Client } }
            }
        }
        if (tickets.isEmpty()) return@mutate
        badgeDetectors(params).mapNotNull { it.detect(tickets) }.forEach { candidate ->
            when (candidate) {
                is BadgeCandidate.FullTicket -> candidate.ticket.mutate { badges.add(candidate.badge) }
                is BadgeCandidate.ProposalOnly -> candidate.proposal.mutate().badges.add(candidate.badge)
            }
        }
    }
}
