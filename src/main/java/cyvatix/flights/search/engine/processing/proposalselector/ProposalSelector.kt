/*
 * Chooses one proposal from a collection, used as a ticket's main proposal.
 */
package cyvatix.flights.search.engine.processing.proposalselector

import cyvatix.flights.search.engine.model.Proposal

internal interface ProposalSelector {
    operator fun invoke(proposals: Collection<Proposal>): Proposal
}
