package ru.cyvatix.screen.ticket.adapter.v2.mapper

import cyvatix.flights.search.engine.model.Gate
import cyvatix.flights.search.engine.model.Proposal
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.search.shared.modelids.GateId
import cyvatix.shared.places.Airport
import cyvatix.shared.places.LocationIata
import ru.cyvatix.screen.ticket.adapter.v2.itinerary.data.mapper.ItineraryMapper
import ru.cyvatix.screen.ticket.adapter.v2.offer.OfferMapper
import ru.cyvatix.screen.ticket.adapter.v2.upsale.mapper.UpsaleMapper
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule

internal class TicketDataMapper(
    private val itineraryMapper: ItineraryMapper,
    private val offerMapper: OfferMapper,
    private val upsaleMapper: UpsaleMapper,
) {
    /**
     * Every proposal is mapped against the same gates map. A null upSales stays null rather than
     * becoming an empty list. airports takes every airport passed in, not only those on this
     * ticket's route. baggageOffer is null when the ticket has no baggage proposal.
     */
    operator fun invoke(
        ticket: Ticket,
        selectedOfferType: TicketOfferType,
        airports: Map<LocationIata, Airport>,
        gates: Map<GateId, Gate>,
        schedule: TicketDirectsSchedule?,
        upSales: List<Ticket>?
    ): TicketData = TicketData(
        sign = ticket.signature,
        itinerary = itineraryMapper(ticket, airports),
        mainOffer = ticket.proposals.main.mapToOffer(gates),
        baggageOffer = ticket.proposals.baggage?.mapToOffer(gates),
        selectedOfferType = selectedOfferType,
        allOffers = ticket.proposals.all.map { proposal -> proposal.mapToOffer(gates) },
        directsSchedule = schedule,
        upsales = upSales?.map { upSale -> upsaleMapper(ticket, upSale, selectedOfferType) },
        airports = airports.values.toList()
    )

    private fun Proposal.mapToOffer(gates: Map<GateId, Gate>): TicketOffer = offerMapper(this, gates)
}
