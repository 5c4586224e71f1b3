/*
 * Turns one engine leg into its row state, which spans all of its flights from the first flight's
 * departure to the last flight's arrival.
 */
package cyvatix.flights.search.results.presentation.mapper

import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.results.ticket.model.SegmentViewState

internal object SegmentViewStateMapper {

    fun map(segment: TicketSegment): SegmentViewState {
        // A leg without flights throws NoSuchElementException here.
        val first = segment.flights.first()
        val last = segment.flights.last()
        // Duration.between compares instants, so ends in different time zones still give the real
        // elapsed minutes.
        return SegmentViewState(
            origin = first.origin.code.code,
            destination = last.destination.code.code,
            departure = first.departureDateTime,
            arrival = last.arrivalDateTime,
            durationMinutes = org.threeten.bp.Duration.between(first.departureDateTime, last.arrivalDateTime).toMinutes().toInt(),
            layovers = segment.transfers.map(TransferViewStateMapper::map),
        )
    }
}
