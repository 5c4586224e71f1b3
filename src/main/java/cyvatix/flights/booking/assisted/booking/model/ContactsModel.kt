package cyvatix.flights.booking.assisted.booking.model

/** The buyer's contacts as filled in on the booking screen. */
internal data class ContactsModel(
    val email: String,
    val phone: String,
)
