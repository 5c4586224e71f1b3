/*
 * Decides whether a candidate ticket is close enough in price to a target. The candidate's own
 * per-unit price selects a band, and the candidate-minus-target price delta may be at most that
 * band's share of the candidate's price.
 */
package ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter

import cyvatix.flights.search.engine.model.Ticket
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.getPrice

private const val LOW_PRICE_THRESHOLD = 5_000.0
private const val MEDIUM_PRICE_THRESHOLD = 10_000.0
private const val HIGH_PRICE_THRESHOLD = 20_000.0
private const val VERY_HIGH_PRICE_THRESHOLD = 40_000.0

private const val SAVING_FACTOR_LEVEL_1 = 0.50
private const val SAVING_FACTOR_LEVEL_2 = 0.25
private const val SAVING_FACTOR_LEVEL_3 = 0.20
private const val SAVING_FACTOR_LEVEL_4 = 0.15


internal class FilterByPriceDeltaUseCase {

    operator fun invoke(
        target: Ticket,
        candidate: Ticket
    ): Boolean = candidate.priceDeltaInRange(target)

    private fun Ticket.priceDeltaInRange(otherTicket: Ticket): Boolean {
        val priceDelta = this.getPrice() - otherTicket.getPrice()

        // Bands share their bounds and are checked in order, so 5000 falls in the first band.
        // Negative prices reach else, and a candidate priced 15000 may exceed the target by a
        // quarter of its price.
        return when (this.getPrice().perUnit) {
            in 0.0..LOW_PRICE_THRESHOLD ->
                priceDelta <= this.getPrice()
            in LOW_PRICE_THRESHOLD..MEDIUM_PRICE_THRESHOLD ->
                priceDelta <= this.getPrice() * SAVING_FACTOR_LEVEL_1
            in MEDIUM_PRICE_THRESHOLD..HIGH_PRICE_THRESHOLD ->
                priceDelta <= this.getPrice() * SAVING_FACTOR_LEVEL_2
            in HIGH_PRICE_THRESHOLD..VERY_HIGH_PRICE_THRESHOLD ->
                priceDelta <= this.getPrice() * SAVING_FACTOR_LEVEL_3
            else -> priceDelta <= this.getPrice() * SAVING_FACTOR_LEVEL_4
        }
    }
}
