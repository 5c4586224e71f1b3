package cyvatix.flights.booking.assisted.repository.model

import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.passenger.model.PassengerModel

/**
 * What the user has filled in so far: contacts, each passenger (with a document once its form is
 * saved) and the chosen fare [tariffId].
 */
data class BookingParams(
    val contacts: Contacts,
    val passengers: List<Passenger>,
    val tariffId: String,
) {
    val fareId: String get() = tariffId

    data class Contacts(
        val email: String,
        val phone: String,
    )

    data class Passenger(
        val type: BookParams.PassengerType,
        val document: PassengerModel.Document? = null,
    )
}
