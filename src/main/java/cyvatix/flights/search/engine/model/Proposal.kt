/*
 * Describes one offer for a ticket. Subclasses supply the abstract price, tariff and gate data,
 * and the imported delegate functions derive the seat count, minimum baggage and order id from
 * that data.
 */
package cyvatix.flights.search.engine.model

import cyvatix.flights.search.engine.internal.modeldelegate.calculateAvailableSeatsCount
import cyvatix.flights.search.engine.internal.modeldelegate.calculateMinBaggage
import cyvatix.flights.search.engine.internal.modeldelegate.calculateMinHandbags
import cyvatix.flights.search.engine.internal.modeldelegate.createOrderId
import cyvatix.search.shared.modelids.OrderId
import cyvatix.shared.price.Price

abstract class Proposal {
    abstract val badges: List<Badge>
    abstract val gateId: String
    abstract val id: String
    abstract val originPrice: Price
    abstract val tariffs: Map<Any, Tariff>
    abstract val unifiedPrice: Price
    abstract val weight: Double

    /**
     * Each lazy value uses Kotlin's default synchronized lazy, so it is computed once on first
     * read and then cached for the life of the instance.
     */
    val availableSeatsCount: Int? by lazy { calculateAvailableSeatsCount() }
    val minBaggage: Baggage by lazy { calculateMinBaggage() }
    private val minHandbags: Baggage by lazy { calculateMinHandbags() }
    val orderId: OrderId by lazy { createOrderId() }
}
