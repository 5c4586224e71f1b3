/*
 * Builds one flight card item from a flight step plus the placement data supplied by the itinerary
 * mapper. The positional data becomes a card shape (single, header, middle or footer), a flag for
 * whether flight details can be offered, and an optional vehicle badge. Every other field is
 * copied or formatted from the step.
 */
package ru.cyvatix.screen.ticket.features.itinerary.presentation.mapper

import cyvatix.flights.search.common.ui.getCarrierBadgeColorRes
import cyvatix.flights.search.common.ui.getCarrierBadgeTextRes
import cyvatix.flights.search.engine.model.VehicleType
import com.ixdelia.utils.BuildInfo
import org.threeten.bp.format.DateTimeFormatter.ISO_DATE
import org.threeten.bp.format.DateTimeFormatter.ISO_TIME
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentFlightItem
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentFlightItem.CardPositionType
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketSegmentFlightItem.VehicleBadge
import ru.cyvatix.utils.AppBuildInfo

class TicketSegmentFlightMapper(
    private val appBuildInfo: AppBuildInfo
) {
    fun mapSegmentFlight(
        segmentFlight: ItinerarySegment.SegmentStep.Flight,
        segmentPosition: Int,
        positionInSegment: Int,
        flightsInSegmentCount: Int,
        isLayoverOnBefore: Boolean,
        isLayoverOnAfter: Boolean
    ): TicketSegmentFlightItem {
        val flightMeta = FlightMeta(
            segmentFlight.number,
            segmentFlight.carrier.iata,
            segmentFlight.vehicleType
        )
        // Arguments are positional, so their order must match the item's constructor exactly.
        // Duration is truncated to whole minutes (95 s gives 1), times are formatted like 14:05:00
        // and dates as yyyy-MM-dd.
        return TicketSegmentFlightItem(
            flightMeta,
            segmentFlight.carrier.name,
            segmentFlight.carrier.iata,
            segmentFlight.carrier.color,
            segmentFlight.duration.toMinutes().toInt(),
            segmentFlight.departureDateTime.toLocalTime().format(ISO_TIME),
            segmentFlight.departureDateTime.toLocalDate().format(ISO_DATE),
            segmentFlight.origin.cityName,
            segmentFlight.origin.name,
            segmentFlight.origin.iata,
            segmentFlight.arrivalDateTime.toLocalTime().format(ISO_TIME),
            segmentFlight.arrivalDateTime.toLocalDate().format(ISO_DATE),
            segmentFlight.destination.cityName,
            segmentFlight.destination.name,
            segmentFlight.destination.iata,
            getCardPositionType(
                positionInSegment = positionInSegment,
                flightsInSegmentCount = flightsInSegmentCount
            ),
            segmentPosition,
            positionInSegment,
            isLayoverOnBefore,
            isLayoverOnAfter,
            isFlightInfoAvailable(flightMeta.number, segmentFlight.vehicleType),
            segmentFlight.technicalStops,
            createBadge(segmentFlight.vehicleType)
        )
    }

    /**
     * False in the SDK app type, for any vehicle other than a plane, or when the flight number is
     * empty or blank.
     */
    fun isFlightInfoAvailable(flightNumber: String, vehicleType: VehicleType): Boolean =
        appBuildInfo.getAppType() != BuildInfo.AppType.SDK &&
            vehicleType == VehicleType.PLANE && flightNumber.isNotBlank()

    /**
     * Checks run in order, so a lone flight is SINGLE even though its index is also 0. With three
     * flights, indexes 0, 1 and 2 give HEADER, MIDDLE and FOOTER; with two flights there is no
     * MIDDLE.
     */
    fun getCardPositionType(positionInSegment: Int, flightsInSegmentCount: Int): CardPositionType {
        return when {
            flightsInSegmentCount == 1 -> CardPositionType.SINGLE
            positionInSegment == 0 -> CardPositionType.HEADER
            positionInSegment == flightsInSegmentCount - 1 -> CardPositionType.FOOTER
            else -> CardPositionType.MIDDLE
        }
    }

    fun createBadge(vehicleType: VehicleType): VehicleBadge? {
        val backgroundColor = getCarrierBadgeColorRes(vehicleType)
        val textRes = getCarrierBadgeTextRes(vehicleType)
        // A badge needs both a colour and a text resource; if either lookup returns null for this
        // vehicle type, the item gets no badge.
        return if (backgroundColor != null && textRes != null) {
            VehicleBadge(backgroundColor, textRes)
        } else {
            null
        }
    }
}
