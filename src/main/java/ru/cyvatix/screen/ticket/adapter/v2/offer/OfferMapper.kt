/*
 * Converts one v2 proposal into a ticket offer. Gate details are looked up by the proposal's gate
 * id, and the precomputed minimum baggage is mapped through toTicketBaggage. The proposal counts
 * as charter when any of its tariffs is. The mapper holds no state.
 */
package ru.cyvatix.screen.ticket.adapter.v2.offer

import cyvatix.flights.search.engine.model.Baggage
import cyvatix.flights.search.engine.model.Gate
import cyvatix.flights.search.engine.model.Proposal
import cyvatix.search.shared.modelids.GateId
import ru.cyvatix.screen.ticket.domain.model.GateInfo
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.features.baggage.domain.model.Baggage as TicketBaggageDetails
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage

/**
 * A v2 proposal as a ticket offer of its gate (looked up in [gates]; a gate the result does not name
 * is shown by its id). Its baggage is the proposal's smallest allowance over its flights.
 */
internal class OfferMapper {

    operator fun invoke(proposal: Proposal, gates: Map<GateId, Gate>): TicketOffer {
        val gateId = GateId(proposal.gateId)
        // If the gate is absent, its name falls back to the raw id, it is not assisted, and its
        // carrier IATA is empty.
        val gate = gates[gateId]
        return TicketOffer(
            offerCode = proposal.id,
            gateInfo = GateInfo(
                id = gateId,
                name = gate?.name?.default ?: proposal.gateId,
                isAssisted = gate?.assisted ?: false,
                carrierIata = gate?.airlineCodes?.firstOrNull()?.origin.orEmpty(),
            ),
            unifiedPrice = proposal.unifiedPrice,
            originPrice = proposal.originPrice,
            baggage = proposal.minBaggage.toTicketBaggage(),
            isCharter = proposal.tariffs.values.any { it.isCharter },
            orderId = proposal.orderId,
        )
    }

    private fun Baggage.toTicketBaggage(): TicketBaggage = when (this) {
        is Baggage.Included -> {
            val units = dimensions as? Baggage.Included.Dimensions.Units
            // totalWeight is weight times count, so 23 kg × 2 gives 46, and it is null when the
            // weight is unknown. The side lengths are set only for Units dimensions. sumDimension
            // is kept only when it is positive.
            TicketBaggage.Included(
                TicketBaggageDetails(
                    count = count,
                    weight = weight,
                    totalWeight = weight?.let { it * count },
                    length = units?.length,
                    width = units?.width,
                    height = units?.height,
                    sumDimension = dimensions?.sum?.takeIf { it > 0 },
                )
            )
        }
        Baggage.NotIncluded -> TicketBaggage.NotIncluded
        // An unknown allowance is shown as unavailable rather than as not included.
        Baggage.Unknown -> TicketBaggage.Unavailable
    }
}
