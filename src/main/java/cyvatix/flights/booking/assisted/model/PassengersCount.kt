package cyvatix.flights.booking.assisted.model

/** How many passengers of each age group the ticket is for, as the booking screens show it. */
data class PassengersCount(
    val adults: Int,
    val children: Int,
    val infants: Int,
)
