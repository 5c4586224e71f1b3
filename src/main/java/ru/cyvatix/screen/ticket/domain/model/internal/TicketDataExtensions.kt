package ru.cyvatix.screen.ticket.domain.model.internal

import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType

/**
 * The offer of the selected type; the baggage type needs the ticket's baggage offer.
 */
internal fun TicketData.getSelectedOffer(): TicketOffer = when (selectedOfferType) {
    TicketOfferType.MAIN -> mainOffer
    TicketOfferType.BAGGAGE -> checkNotNull(baggageOffer) { "Baggage offer is selected, but the ticket has none" }
}
