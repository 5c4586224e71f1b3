package cyvatix.flights.booking.assisted.ticket.model

/** A segment's header: from [departureCity] to [arrivalCity], flying [duration] minutes in all. */
data class TicketTitleItem(
    val departureCity: String,
    val arrivalCity: String,
    val duration: Int,
) : TicketItem() {
    val origin: String get() = departureCity
    val destination: String get() = arrivalCity
}
