/*
 * Turns one itinerary transfer into its layover list item. The duration is truncated to whole
 * minutes, so 95 minutes 40 seconds becomes 95, and the hints pass through unchanged.
 */
package ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper

import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Transfer
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentLayoverItem

class TicketSegmentLayoverMapper {
    /** The transfer's whole minutes with the hints it shows. */
    fun mapSegmentLayover(segmentTransfer: Transfer, transferHints: List<Transfer.Hint>): TicketSegmentLayoverItem =
        TicketSegmentLayoverItem(
            durationInMinutes = segmentTransfer.duration.toMinutes().toInt(),
            hints = transferHints
        )
}
