package cyvatix.flights.booking.assisted.ticket.model

/**
 * A flight of segment [segmentIndex]: [number] by [operatedBy] (shown as [operatingAirline], or the
 * aircraft), with local dates "yyyy-MM-dd" and times "HH:mm"; [duration] in minutes.
 */
data class TicketFlightItem(
    val number: String,
    val duration: Int,
    val operatingAirline: String,
    val operatedBy: String,
    val departureDate: String,
    val departureTime: String,
    val departureCity: String?,
    val departureAirport: String?,
    val departureIata: String,
    val arrivalDate: String,
    val arrivalTime: String,
    val arrivalCity: String?,
    val arrivalAirport: String?,
    val arrivalIata: String,
    val segmentIndex: Int,
    val technicalStops: List<TechnicalStopModel>,
) : TicketItem() {
    val flightNumber: String get() = number
    val flightTitle: String get() = operatingAirline
    val airlineCode: String get() = operatedBy
    val segmentPositionInList: Int get() = segmentIndex

    /** A landing on the way at [iata] (in [city]) without leaving the plane. */
    data class TechnicalStopModel(
        val iata: String,
        val city: String?,
    )
}
