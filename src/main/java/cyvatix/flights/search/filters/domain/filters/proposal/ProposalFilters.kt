package cyvatix.flights.search.filters.domain.filters.proposal

import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup
import cyvatix.flights.search.engine.model.Gate
import cyvatix.flights.search.engine.model.Proposal
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase
import cyvatix.search.shared.modelids.GateId
import io.reactivex.Observable

/**
 * The filters of a ticket's offers: baggage, payment by Uzcard, price and agencies. Applied to a
 * ticket they keep its passing proposals ([applyTo]); as a ticket filter ([ticketFilter]) a ticket
 * passes when any of its proposals does.
 */
class ProposalFilters(
    tickets: List<Ticket>,
    gates: Map<GateId, Gate>,
    isBaggageInfoAvailable: Boolean,
    private val copyTicket: CopyTicketUseCase,
) : FilterGroup<Proposal, Filter<Proposal>>(createFilters(tickets, gates, isBaggageInfoAvailable)) {

    val baggageFilter: BaggageFilter = childFilters[0] as BaggageFilter
    val uzcardPaymentTypeFilter: PaymentMethodFilter = childFilters[1] as PaymentMethodFilter
    val priceFilter: PriceFilter = childFilters[2] as PriceFilter
    val gatesFilterGroup: GatesFilterGroup = childFilters[3] as GatesFilterGroup

    /** The ticket with only the proposals that pass; the ticket itself when all pass; null when none does. */
    fun applyTo(ticket: Ticket): Ticket? {
        if (!isEnabled) return ticket
        val passed = ticket.proposals.all.filter(::isPassed)
        return when {
            passed.isEmpty() -> null
            passed.size == ticket.proposals.all.size -> ticket
            else -> copyTicket(ticket, passed)
        }
    }

    /** These filters over tickets, for the head filter's group. */
    val ticketFilter: Filter<Ticket> = object : Filter<Ticket>() {
        override val isEnabled: Boolean get() = this@ProposalFilters.isEnabled
        override val state: State get() = this@ProposalFilters.state
        override fun passes(item: Ticket): Boolean = item.proposals.all.any(this@ProposalFilters::isPassed)
        override fun observe(): Observable<out Filter<Ticket>> = this@ProposalFilters.observe().map { this }
    }

    private companion object {
        const val UZCARD = "uzcard"

        fun createFilters(tickets: List<Ticket>, gates: Map<GateId, Gate>, isBaggageInfoAvailable: Boolean): List<Filter<Proposal>> {
            val proposals = tickets.flatMap { it.proposals.all }
            return listOf(
                BaggageFilter(proposals, isBaggageInfoAvailable),
                PaymentMethodFilter(proposals, gates, UZCARD),
                PriceFilter(proposals),
                GatesFilterGroup(proposals, gates),
            )
        }
    }
}
