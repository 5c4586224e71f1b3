package cyvatix.flights.search.filters.domain.filters.transfer

import cyvatix.common.filters.base.FilterWithParams
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams

/**
 * Tickets by the most stop-overs on any of their segments. The initial range spans the tickets'
 * fewest to most; with no tickets the filter is not available.
 */
class StopOversCountFilter(tickets: List<Ticket>) : FilterWithParams<Ticket, StopOversCountFilterParams>(
    tickets.map(::stopOversCount).let { counts ->
        if (counts.isEmpty()) null else StopOversCountFilterParams(counts.minOrNull()!!, counts.maxOrNull()!!)
    }
) {
    override fun passes(item: Ticket): Boolean {
        val range = params ?: return true
        return stopOversCount(item) in range.start..range.endInclusive
    }
}

private fun stopOversCount(ticket: Ticket): Int = ticket.segments.maxOfOrNull { it.transfers.size } ?: 0
