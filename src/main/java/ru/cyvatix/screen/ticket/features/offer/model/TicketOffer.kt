/*
 * Holds one bookable offer for a ticket. The booking code reads its gate to choose the purchase
 * flow and copies both prices and the order id into the purchase info.
 */
package ru.cyvatix.screen.ticket.features.offer.model

import cyvatix.search.shared.modelids.OrderId
import cyvatix.shared.price.Price
import ru.cyvatix.screen.ticket.domain.model.GateInfo
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage

data class TicketOffer(
    val offerCode: String,
    val gateInfo: GateInfo,
    val unifiedPrice: Price,
    val originPrice: Price,
    val baggage: TicketBaggage,
    val isCharter: Boolean,
    val orderId: OrderId,
)
