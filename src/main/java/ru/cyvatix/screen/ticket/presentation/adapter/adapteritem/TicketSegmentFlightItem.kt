package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.TechnicalStop

/**
 * One flight of an itinerary segment: its carrier, its times (ISO local time and date) and places,
 * where its card sits among the segment's flights, whether an airport change comes right before or
 * after it, whether its flight info can be opened, its technical stops and a badge for a vehicle
 * that is not a plane.
 */
data class TicketSegmentFlightItem(
    val flightMeta: FlightMeta,
    val carrierName: String,
    val carrierIata: String,
    val carrierColor: String?,
    val durationInMinutes: Int,
    val departureTime: String,
    val departureDate: String,
    val originCityName: String,
    val originAirportName: String,
    val originIata: String,
    val arrivalTime: String,
    val arrivalDate: String,
    val destinationCityName: String,
    val destinationAirportName: String,
    val destinationIata: String,
    val cardPositionType: CardPositionType,
    val segmentPosition: Int,
    val positionInSegment: Int,
    val isLayoverOnBefore: Boolean,
    val isLayoverOnAfter: Boolean,
    val isFlightInfoAvailable: Boolean,
    val technicalStops: List<TechnicalStop>,
    val vehicleBadge: VehicleBadge?,
) : TicketItem {

    /** The card's place in its segment: alone, first, between others or last. */
    enum class CardPositionType { SINGLE, HEADER, MIDDLE, FOOTER }

    data class VehicleBadge(@ColorRes val backgroundColor: Int, @StringRes val text: Int)
}
