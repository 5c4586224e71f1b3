package cyvatix.flights.search.filters.domain.filters.proposal

import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.flights.search.engine.model.Baggage
import cyvatix.flights.search.engine.model.Gate
import cyvatix.flights.search.engine.model.PaymentMethod
import cyvatix.flights.search.engine.model.Proposal
import cyvatix.flights.search.filters.domain.filters.base.AnyOfFilterGroup
import cyvatix.search.shared.modelids.GateId

/** Only offers with checked baggage; there to choose when baggage is known and some offers include it. */
class BaggageFilter(proposals: List<Proposal>, isBaggageInfoAvailable: Boolean) : FilterWithoutParams<Proposal>() {

    override val state: State =
        if (isBaggageInfoAvailable && proposals.any(::hasBaggage)) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Proposal): Boolean = hasBaggage(item)

    private fun hasBaggage(proposal: Proposal): Boolean = proposal.minBaggage is Baggage.Included
}

/** Only offers of agencies that take the given payment method; there to choose when some agency takes it. */
class PaymentMethodFilter(
    proposals: List<Proposal>,
    private val gates: Map<GateId, Gate>,
    paymentMethod: String,
) : FilterWithoutParams<Proposal>() {

    private val method = PaymentMethod(paymentMethod)

    override val state: State = if (proposals.any(::takesMethod)) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Proposal): Boolean = takesMethod(item)

    private fun takesMethod(proposal: Proposal): Boolean =
        gates[GateId(proposal.gateId)]?.paymentMethods?.contains(method) == true
}

/** Offers by their price (in the search's unified currency); the initial range spans the cheapest to the dearest. */
class PriceFilter(proposals: List<Proposal>) : FilterWithParams<Proposal, ClosedRange<Double>>(
    proposals.map { it.unifiedPrice.value }.let { prices ->
        if (prices.isEmpty()) null else prices.minOrNull()!!..prices.maxOrNull()!!
    }
) {
    override fun passes(item: Proposal): Boolean {
        val range = params ?: return true
        return item.unifiedPrice.value in range
    }
}

/** One agency: checked, only its offers pass (with the other checked ones). */
class GateFilter(val gate: Gate) : FilterWithoutParams<Proposal>() {
    override fun passes(item: Proposal): Boolean = item.gateId == gate.id.origin
}

/** The agencies that sell the tickets, each one checkable. */
class GatesFilterGroup(proposals: List<Proposal>, gates: Map<GateId, Gate>) : AnyOfFilterGroup<Proposal, GateFilter>(
    proposals.map { it.gateId }.distinct().mapNotNull { id -> gates[GateId(id)] }.map(::GateFilter)
)
