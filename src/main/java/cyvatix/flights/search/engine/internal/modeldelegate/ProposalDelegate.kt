package cyvatix.flights.search.engine.internal.modeldelegate

import cyvatix.flights.search.engine.model.Baggage
import cyvatix.flights.search.engine.model.Proposal
import cyvatix.search.shared.modelids.OrderId

/** The fewest seats left on any flight of the proposal, or null when no tariff tells. */
fun Proposal.calculateAvailableSeatsCount(): Int? = tariffs.values.mapNotNull { it.seatsAvailable }.minOrNull()

/** The least baggage over the proposal's flights; Unknown when a flight does not tell. */
fun Proposal.calculateMinBaggage(): Baggage =
    tariffs.values.map { it.baggage ?: Baggage.Unknown }.minOrNull() ?: Baggage.Unknown

fun Proposal.calculateMinHandbags(): Baggage =
    tariffs.values.map { it.handbags ?: Baggage.Unknown }.minOrNull() ?: Baggage.Unknown

fun Proposal.createOrderId(): OrderId = OrderId("$gateId:$id")
