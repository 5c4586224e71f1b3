/*
 * Copies a ticket with a replaced proposal list, in one of two ways: the caller supplies the main
 * and baggage proposals, or the injected selector picks the main one. Both overloads copy the
 * ticket's proposals holder inside the ticket's mutate block and then set main on that copy, and
 * baggage too in the first overload.
 */
package cyvatix.flights.search.engine.processing.model

import cyvatix.flights.search.engine.model.Proposal
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.processing.internal.model.MutableProposal
import cyvatix.flights.search.engine.processing.internal.model.MutableProposal.Companion.mutate
import cyvatix.flights.search.engine.processing.internal.model.MutableTicket.Companion.mutate
import cyvatix.flights.search.engine.processing.proposalselector.ProposalSelector
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase

internal class CopyTicketUseCaseImpl(
    private val proposalSelector: ProposalSelector
) : CopyTicketUseCase {
    override fun invoke(
        ticket: Ticket, proposals: List<Proposal>, mainProposal: Proposal, baggageProposal: Proposal?
    ) = ticket.mutate {
        // The given list replaces all proposals. The main and baggage proposals are converted with
        // mutate, and nothing checks that they belong to that list.
        copy(proposals = this.proposals.copy(all = proposals.toMutableList() as MutableList<MutableProposal>).apply {
                main = mainProposal.mutate()
                // A null baggage proposal leaves the copy with no baggage proposal.
                baggage = baggageProposal?.mutate()
            })
    }

    override fun invoke(ticket: Ticket, proposals: List<Proposal>) = ticket.mutate {
        // Only already mutable proposals are kept; the selector then picks the main one among them
        copy(proposals = this.proposals.copy(all = proposals.filterIsInstance<MutableProposal>().toMutableList()).apply {
            // The selector's choice is cast to MutableProposal, so it must return a mutable
            // proposal such as one from the filtered list.
            main = proposalSelector(all) as MutableProposal
        })
    }
}
