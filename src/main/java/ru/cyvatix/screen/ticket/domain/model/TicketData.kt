/*
 * Immutable snapshot of one ticket: its itinerary, its main and optional baggage offers, the
 * selected offer type, the schedule, upsales and airports. The selected offer is resolved once,
 * when the object is built.
 */
package ru.cyvatix.screen.ticket.domain.model

import cyvatix.shared.places.Airport
import ru.cyvatix.screen.ticket.domain.model.internal.getSelectedOffer
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule

data class TicketData(
    val sign: String,
    val itinerary: List<ItinerarySegment>,
    val mainOffer: TicketOffer,
    val baggageOffer: TicketOffer?,
    val selectedOfferType: TicketOfferType,
    val allOffers: List<TicketOffer>,
    val directsSchedule: TicketDirectsSchedule?,
    val upsales: List<TicketUpsale>?,
    val airports: List<Airport>,
) {
    /**
     * Set by an initializer rather than a getter, so it is evaluated once per instance, copy()
     * included. Being a body property, it takes no part in equals or hashCode.
     */
    val selectedOffer: TicketOffer = getSelectedOffer()
    /**
     * True only when the baggage offer type is the one selected.
     */
    val isBaggageSelected: Boolean
        get() = selectedOfferType == TicketOfferType.BAGGAGE
}
