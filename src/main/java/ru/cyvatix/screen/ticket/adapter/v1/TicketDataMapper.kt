/*
 * Turns a v1 Proposal into the ticket screen's TicketData. The segments go through
 * TicketItineraryMapper, and the main, baggage and every other offer go through TicketOfferMapper.
 * Each offer's agent and fare codes are recovered by searching the proposal's nested offers map
 * for that offer by equality.
 */
package ru.cyvatix.screen.ticket.adapter.v1

import cyvatix.flights.search.shared.searchparams.Passengers
import cyvatix.flights.search.shared.searchparams.SearchParams
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.firstFlight
import ru.cyvatix.screen.ticket.adapter.v1.itinerary.data.mapper.TicketItineraryMapper
import ru.cyvatix.screen.ticket.adapter.v1.offer.TicketOfferMapper
import ru.cyvatix.screen.ticket.adapter.v1.places.AirportsExtractor
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.domain.model.TicketUpsale
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule

internal class TicketDataMapper(
    private val ticketItineraryMapper: TicketItineraryMapper,
    private val ticketOfferMapper: TicketOfferMapper,
    private val airportsExtractor: AirportsExtractor,
) {

    fun map(
        ticket: Proposal,
        selectedOfferType: TicketOfferType,
        schedule: TicketDirectsSchedule?,
        upsales: List<TicketUpsale>?,
        airports: Map<String, AirportData>,
        searchParams: SearchParams,
    ): TicketData {
        // The same passengers go into every mapped offer.
        val passengers = searchParams.passengers
        // A missing main offer throws IllegalStateException, while a missing baggage offer leaves
        // baggageOffer null. allOffers flattens the agent-to-fare map, so {a: {f1, f2}, b: {f3}}
        // yields three offers in map iteration order.
        return TicketData(
            sign = ticket.sign,
            itinerary = ticketItineraryMapper.map(ticket.segments),
            mainOffer = ticket.mainOffer?.let { mainOffer -> mapOffer(ticket, mainOffer, passengers) } ?: error("No main offer for ticket ${ticket.sign} found"),
            baggageOffer = ticket.baggageOffer?.let { baggageOffer -> mapOffer(ticket, baggageOffer, passengers) },
            selectedOfferType = selectedOfferType,
            allOffers = ticket.offers.values.map { offers -> offers.values.map { offer -> mapOffer(ticket, offer, passengers) } }.flatten(),
            directsSchedule = schedule,
            upsales = upsales,
            airports = airportsExtractor(ticket, airports),
        )
    }

    /**
     * offers maps agent code to fare code to Offer. For {"a": {"f1": o1, "f2": o2}} and offer o2,
     * this finds agentCode "a" and fareCode "f2". The lookup uses equals, so when equal offers sit
     * under two agents, the first entry in iteration order wins.
     */
    private fun mapOffer(ticket: Proposal, offer: Offer, passengers: Passengers): TicketOffer {
        val agentCodeAndFareCodeMapPair = ticket.offers.entries.find { (_, offers) -> offers.containsValue(offer) }
            ?: error("Can't find offer $offer")

        val agentCode = agentCodeAndFareCodeMapPair.key
        val fareCode = agentCodeAndFareCodeMapPair.value.entries.find { (_, value) -> value == offer }?.key
            ?: error("Can't find offer code for $offer")

        // The agent's display name falls back to its code when gateNames has no entry, and the
        // airline is the first flight's operating carrier for every offer.
        return ticketOfferMapper.map(
            offer = offer,
            isCharter = ticket.isCharter,
            agentCode = agentCode,
            agentName = ticket.gateNames[agentCode] ?: agentCode,
            fareCode = fareCode,
            passengers = passengers,
            airline = ticket.firstFlight.operatingCarrier
        )
    }
}
