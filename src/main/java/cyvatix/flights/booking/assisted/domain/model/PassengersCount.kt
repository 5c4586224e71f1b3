package cyvatix.flights.booking.assisted.domain.model

/** Passengers of a booking by age group; babies are the infants (under 2, without a seat). */
data class PassengersCount(
    val adults: Int,
    val children: Int,
    val babies: Int,
) {
    val infants: Int get() = babies

    val total: Int get() = adults + children + babies
}
