package ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase

import cyvatix.flights.search.engine.model.Ticket
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter.FilterByDurationRangeUseCase
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter.FilterByPriceDeltaUseCase

/**
 * The tickets offered instead of [target]: the shorter ones of the same search whose extra price is
 * within the price-delta band, thinned to the cheapest of each duration range.
 */
internal class GetUpsalesUseCase(
    private val filterByPriceDelta: FilterByPriceDeltaUseCase,
    private val filterByDurationRange: FilterByDurationRangeUseCase,
) {
    operator fun invoke(target: Ticket, tickets: List<Ticket>): List<Ticket> {
        val candidates = tickets.filter { candidate ->
            candidate.signature != target.signature &&
                candidate.duration < target.duration &&
                filterByPriceDelta(target, candidate)
        }
        return if (candidates.isEmpty()) emptyList() else filterByDurationRange(candidates)
    }
}
