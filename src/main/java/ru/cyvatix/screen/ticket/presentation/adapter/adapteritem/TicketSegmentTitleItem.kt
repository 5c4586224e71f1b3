package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

/**
 * The header of one itinerary segment: its cities and its total duration, transfers included.
 */
data class TicketSegmentTitleItem(
    val originCityName: String,
    val destinationCityName: String,
    val durationInMinutes: Int
) : TicketItem
