package cyvatix.flights.search.engine.processing.proposalselector

import cyvatix.flights.search.engine.model.Proposal

/** The cheapest proposal (by unified price); on a tie the one with the greater weight. */
internal class CheapestProposalSelector : ProposalSelector {
    override fun invoke(proposals: Collection<Proposal>): Proposal =
        proposals.minWithOrNull(compareBy<Proposal> { it.unifiedPrice.value }.thenByDescending { it.weight })
            ?: throw NoSuchElementException("No proposals to select from")
}
