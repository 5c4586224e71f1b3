package cyvatix.flights.booking.assisted.ticket.model

/**
 * A change of planes of [layoverTime] minutes at airport [airport] ([cityIata]) in [city] (the
 * city's name "in ..." form); [isSameAirport] is true when the next flight leaves from
 * the airport the last one landed at.
 */
data class TicketLayoverItem(
    val layoverTime: Int,
    val city: String?,
    val cityIata: String,
    val airport: String,
    val isSameAirport: Boolean,
) : TicketItem() {
    val transferDuration: Int get() = layoverTime
    val cityNamePr: String? get() = city
    val departureIata: String get() = cityIata
    val airportName: String get() = airport
}
