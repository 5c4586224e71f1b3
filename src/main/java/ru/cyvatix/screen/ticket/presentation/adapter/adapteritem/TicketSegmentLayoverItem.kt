package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep.Transfer

/** A transfer between two flights of a segment: how long it lasts and what to know about it. */
data class TicketSegmentLayoverItem(
    val durationInMinutes: Int,
    val hints: List<Transfer.Hint>,
) : TicketItem
