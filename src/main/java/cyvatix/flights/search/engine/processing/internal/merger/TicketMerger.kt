/*
 * Merges a ticket from a newer result into the matching existing ticket. Transfer substitute
 * minutes are refreshed position by position, and new tags are added. With withDiff set it builds
 * a TicketDiff holding the tag changes and the part of the flights diff for the source ticket's
 * flights. The flights diff is given at construction, so one instance serves every ticket in a
 * merge.
 */
package cyvatix.flights.search.engine.processing.internal.merger

import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.engine.model.result.diff.FlightDiff
import cyvatix.flights.search.engine.model.result.diff.TicketDiff
import cyvatix.flights.search.engine.model.result.diff.TypedCollectionDiff
import cyvatix.flights.search.engine.processing.internal.model.MutableTicket
import cyvatix.flights.search.engine.processing.internal.model.MutableTransfer
import cyvatix.flights.search.engine.processing.internal.model.diff.MutableTypedCollectionDiff
import cyvatix.search.shared.modelids.FlightSign

internal class TicketMerger(val allFlightsDiff: TypedCollectionDiff<FlightSign, FlightDiff>?) : Merger<Ticket, TicketDiff?> {

    override fun merge(destination: Ticket, source: Ticket, withDiff: Boolean): TicketDiff? {
        // diff is assigned inside the mutate lambda and returned after it.
        var diff: TicketDiff? = null

        MutableTicket.mutate(destination) {
            mergeSegmentsWith(source)
            val tagsDiff = tags.mergeWith(source.tags, withDiff)
            // With withDiff set, a TicketDiff is returned even when both its parts are null;
            // flights is null when no flight on this ticket changed.
            if (withDiff) {
                diff = TicketDiff(
                    tags = tagsDiff,
                    flights = allFlightsDiff?.let { extractFlightsDiff(source, it) },
                )
            }
        }
        return diff
    }

    private fun extractFlightsDiff(
        ticket: Ticket,
        diff: TypedCollectionDiff<FlightSign, FlightDiff>
    ): TypedCollectionDiff<FlightSign, FlightDiff>? {
        // Created on the first match, so a ticket none of whose flights changed yields null; a
        // flight that appears twice just rewrites its own entry.
        var flightsDiff: MutableTypedCollectionDiff<FlightSign, FlightDiff>? = null
        ticket.segments.forEach { segment ->
            segment.flights.forEach { flight ->
                if (flight.signature in diff) {
                    (flightsDiff ?: MutableTypedCollectionDiff()).let {
                        it[flight.signature] = diff.getValue(flight.signature)
                        flightsDiff = it
                    }
                }
            }
        }
        return flightsDiff
    }

    private fun MutableTicket.mergeSegmentsWith(source: Ticket) {
        // Segments are matched by index, so the source needs at least as many segments as the
        // destination or indexing throws.
        segments.forEachIndexed { index, segment ->
            mergeTransfersWith(segment, source.segments[index])
        }
    }

    private fun mergeTransfersWith(segment: TicketSegment, segmentSource: TicketSegment) {
        segment.transfers.forEachIndexed { index, transfer ->
            val transferSource = segmentSource.transfers[index]
            MutableTransfer.mutate(transfer) {
                // A non-null source value replaces the current one, while a null from the source
                // keeps the existing minutes.
                substituteMinutes = transferSource.substituteMinutes ?: substituteMinutes
            }
        }
    }
}
