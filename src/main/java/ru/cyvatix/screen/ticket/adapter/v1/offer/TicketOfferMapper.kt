package ru.cyvatix.screen.ticket.adapter.v1.offer

import cyvatix.flights.search.legacymigrationutils.priceModel
import cyvatix.flights.search.legacymigrationutils.unifiedPriceModel
import cyvatix.flights.search.shared.searchparams.Passengers
import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.OrderId
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.screen.ticket.adapter.v1.baggage.TicketBaggageMapper
import ru.cyvatix.screen.ticket.domain.model.GateInfo
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer

/**
 * A v1 offer as a ticket offer of the agency [agentCode] named [agentName], priced for the paying
 * passengers. Its baggage is the smallest allowance over its
 * flights: none known on a flight makes it unavailable, none included on a flight not included.
 */
internal class TicketOfferMapper(private val ticketBaggageMapper: TicketBaggageMapper) {

    fun map(
        offer: Offer,
        isCharter: Boolean,
        agentCode: String,
        agentName: String,
        fareCode: String,
        passengers: Passengers,
        airline: String,
    ): TicketOffer = TicketOffer(
        offerCode = fareCode,
        gateInfo = GateInfo(id = GateId(agentCode), name = agentName, isAssisted = false, carrierIata = airline),
        unifiedPrice = offer.unifiedPriceModel(passengers.paid),
        originPrice = offer.priceModel(passengers.paid),
        baggage = ticketBaggageMapper.mapTicketBaggage(offer.minBaggage()),
        isCharter = isCharter,
        orderId = OrderId("$agentCode:$fareCode"),
    )

    private fun Offer.minBaggage(): BaggageInfo? {
        val flights = baggageInfo?.proposalSegmentBaggageInfoList?.flatMap { it.flightsBaggageInfo } ?: return null
        if (flights.isEmpty() || flights.any { it == null }) return null
        return flights.filterNotNull().minWithOrNull(
            compareBy<BaggageInfo> { it.bagsType == BaggageInfo.Type.BAGGAGE_INCLUDED }.thenBy { it.maxBags }.thenBy { it.maxBagsKg }
        )
    }
}
