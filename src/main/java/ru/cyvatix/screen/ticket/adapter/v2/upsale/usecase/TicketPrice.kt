package ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.shared.price.Price

/**
 * The price upsales are compared by: the unified price of the ticket's main proposal.
 */
internal fun Ticket.getPrice(): Price = proposals.main.unifiedPrice
