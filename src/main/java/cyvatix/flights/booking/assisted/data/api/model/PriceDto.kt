/*
 * An amount with its currency code, as sent to the server.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PriceDto(
    val currencyCode: String,
    val value: Double,
)
