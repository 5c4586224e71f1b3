/*
 * Picks tickets spread across the duration span of a list. The span is cut into three equal steps,
 * the cheapest ticket is taken from ranges starting at each of four offsets, and a ticket is kept
 * only when it undercuts every ticket kept before it.
 */
package ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.usecase.result.tickets.ExtractMinPriceTicketUseCase
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.getPrice

private const val PARTITION_SIZE = 3L

internal class FilterByDurationRangeUseCase(
    private val calculateDurationRange: CalculateDurationRangeUseCase,
    private val extractMinPriceTicketInDurationRange: ExtractMinPriceTicketInDurationRangeUseCase,
    private val extractMinPriceTicket: ExtractMinPriceTicketUseCase
) {
    operator fun invoke(
        tickets: List<Ticket>
    ): List<Ticket> {
        val durationRange = calculateDurationRange(tickets)
        // With a 6 h length the step is 2 h, so the starts are +0, +2, +4 and +6 h; the last range
        // is the single point endInclusive.
        val partitionSize = durationRange.length.dividedBy(PARTITION_SIZE)

        val filteredTickets = mutableListOf<Ticket>()

        val ticketsFromEachDurationRange = (0L..PARTITION_SIZE)
            .map { partitionSize.multipliedBy(it) }
            .map(durationRange::plus)
            .mapNotNull { range -> extractMinPriceTicketInDurationRange(tickets, range) }

        // Each kept ticket must be cheaper than all earlier ones, so prices fall along
        // filteredTickets and reversed returns them cheapest first.
        ticketsFromEachDurationRange.forEach { ticket ->
            if (ticket.isCheaperThan(filteredTickets)) {
                filteredTickets += ticket
            }
        }
        return filteredTickets.reversed()
    }

    /**
     * The first candidate is always accepted. Later ones are compared against the cheapest ticket
     * already kept.
     */
    private fun Ticket.isCheaperThan(otherTickets: List<Ticket>): Boolean = when {
        otherTickets.isEmpty() -> true
        else -> this.getPrice() < extractMinPriceTicket(otherTickets).getPrice()
    }
}
