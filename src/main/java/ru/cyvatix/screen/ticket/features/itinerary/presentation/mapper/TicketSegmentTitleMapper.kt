/*
 * Builds a segment's title item from the origin of its first flight, the destination of its last
 * flight and the summed duration of all steps, transfers included (120 + 90 + 60 min gives 270).
 */
package ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper

import org.threeten.bp.Duration
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentTitleItem

class TicketSegmentTitleMapper {
    fun mapSegmentTitle(segment: ItinerarySegment): TicketSegmentTitleItem {
        // Requires a non-empty step list that starts and ends with a flight; otherwise first() or
        // the cast throws.
        val segmentOrigin = (segment.steps.first() as ItinerarySegment.SegmentStep.Flight).origin
        val segmentDestination = (segment.steps.last() as ItinerarySegment.SegmentStep.Flight).destination
        val segmentDuration = segment.steps.fold(Duration.ZERO) { acc, step -> acc + step.duration }
        return TicketSegmentTitleItem(
            originCityName = segmentOrigin.cityName,
            destinationCityName = segmentDestination.cityName,
            durationInMinutes = segmentDuration.toMinutes().toInt()
        )
    }
}
