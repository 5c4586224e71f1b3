/*
 * Carries the server's optional error text; an absent message decodes to null.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDto(val message: String? = null)
