/*
 * Turns itinerary segments into the flat list of ticket items: each segment adds a title item,
 * then one item per step in step order. Flights go to the flight mapper with their index among the
 * segment's flights and whether a neighbouring transfer changes airport. Transfers go to the
 * layover mapper with their own hints.
 */
package ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper

import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Flight
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Transfer
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketItem

class TicketItineraryMapper(
    private val flightMapper: TicketSegmentFlightMapper,
    private val layoverMapper: TicketSegmentLayoverMapper,
    private val titleMapper: TicketSegmentTitleMapper
) {
    fun mapItinerary(segments: List<ItinerarySegment>): List<TicketItem> = buildList {
        segments.forEachIndexed { index, segment ->
            add(titleMapper.mapSegmentTitle(segment))
            addAll(mapSegmentSteps(index, segment.steps))
        }
    }

    fun mapSegmentSteps(segmentPosition: Int, steps: List<SegmentStep>): List<TicketItem> {
        // Counted before the loop because each flight's card position depends on the segment's
        // total number of flights.
        val flightsCount = steps.count { it is Flight }
        // One hints list per transfer, in step order, so the transfer at this index is the one
        // preceded by that many transfers.
        val transfersHints = steps
            .filterIsInstance<Transfer>()
            .map { it.hints }
        return buildList {
            var flightStepIndex = 0
            var hintsIndex = 0
            for (step in steps) {
                when (step) {
                    is Flight -> {
                        // Hints of the transfers right before and right after this flight
                        val hintsBefore = transfersHints.takeIf { flightStepIndex > 0 }?.get(flightStepIndex - 1)
                        // The k-th flight reads transfer k-1 as the one before it and transfer k
                        // as the one after, which fits steps that alternate flight, transfer,
                        // flight. For F,T,F,T,F with hints [h0,h1]: flight 0 gets none and h0,
                        // flight 1 gets h0 and h1, and flight 2 gets h1 and none, because
                        // getOrNull returns null past the end.
                        val hintsAfter = transfersHints.getOrNull(flightStepIndex)
                        val isLayoverOnBefore = hintsBefore
                            ?.any { it is Transfer.Hint.AirportChangingTransferHint } ?: false
                        val isLayoverOnAfter = hintsAfter
                            ?.any { it is Transfer.Hint.AirportChangingTransferHint } ?: false
                        add(
                            flightMapper.mapSegmentFlight(
                                segmentFlight = step,
                                segmentPosition = segmentPosition,
                                positionInSegment = flightStepIndex,
                                flightsInSegmentCount = flightsCount,
                                isLayoverOnBefore,
                                isLayoverOnAfter
                            )
                        )
                        flightStepIndex++
                    }
                    is Transfer -> {
                        add(
                            layoverMapper.mapSegmentLayover(
                                segmentTransfer = step,
                                transferHints = transfersHints[hintsIndex]
                            )
                        )
                        // hintsIndex counts only transfers, so it stays aligned with
                        // transfersHints.
                        hintsIndex++
                    }
                }
            }
        }
    }
}
