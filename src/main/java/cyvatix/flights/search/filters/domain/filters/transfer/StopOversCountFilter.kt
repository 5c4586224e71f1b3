package cyvatix.flights.search.filters.domain.filters.transfer

import cyvatix.common.filters.base.FilterWithParams
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams

/**
 * Tickets by the most stop-overs on any of their segments (or on the one segment given). The initial
 * range spans the tickets' fewest to most; with no tickets the filter is not available.
 */
class StopOversCountFilter(
    tickets: List<Ticket>,
    private val segmentIndex: Int? = null,
) : FilterWithParams<Ticket, StopOversCountFilterParams>(
    tickets.map { stopOversCount(it, segmentIndex) }.let { counts ->
        if (counts.isEmpty()) null else StopOversCountFilterParams(counts.minOrNull()!!, counts.maxOrNull()!!)
    }
) {
    override fun passes(item: Ticket): Boolean {
        val range = params ?: return true
        return stopOversCount(item, segmentIndex) in range.start..range.endInclusive
    }
}

private fun stopOversCount(ticket: Ticket, segmentIndex: Int?): Int =
    if (segmentIndex == null) ticket.segments.maxOfOrNull { it.transfers.size } ?: 0
    else ticket.segments.getOrNull(segmentIndex)?.transfers?.size ?: 0
