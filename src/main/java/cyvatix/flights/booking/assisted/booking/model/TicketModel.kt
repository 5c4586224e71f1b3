/*
 * Carries one ticket's summary: departure and arrival IATA codes with optional city names,
 * departure date, optional return date, passenger count and total price.
 */
package cyvatix.flights.booking.assisted.booking.model

import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.model.PassengersCount
import org.threeten.bp.LocalDate

internal data class TicketModel(
    val departureIata: String,
    val departureCity: String?,
    val arrivalIata: String,
    val arrivalCity: String?,
    val departureDate: LocalDate,
    val returnDate: LocalDate?,
    val passengersCount: PassengersCount,
    val totalPrice: Price,
)
