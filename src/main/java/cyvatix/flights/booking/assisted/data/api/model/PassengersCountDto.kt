/*
 * Passenger counts by age group, as exchanged with the server.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PassengersCountDto(
    val adults: Int,
    val children: Int,
    val infants: Int,
)
