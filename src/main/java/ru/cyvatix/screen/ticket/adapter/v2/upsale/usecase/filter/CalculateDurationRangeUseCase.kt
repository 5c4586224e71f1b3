package ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter

import cyvatix.flights.search.engine.model.Ticket

/**
 * From the shortest to the longest ticket's duration; throws on an empty list.
 */
internal class CalculateDurationRangeUseCase {
    operator fun invoke(tickets: List<Ticket>): DurationRange = DurationRange(
        start = tickets.minOf { it.duration },
        endInclusive = tickets.maxOf { it.duration }
    )
}
