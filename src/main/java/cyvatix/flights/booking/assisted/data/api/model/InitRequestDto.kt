package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.Serializable

/**
 * Opens an order for the offer [offerOrderId] of gate [gateId] found in search [searchId]: the
 * ticket [proposalSign] from [originAirport] to [destinationAirport] (ISO dates) at [price].
 */
@Serializable
data class InitRequestDto(
    val searchId: String,
    val offerOrderId: String,
    val marker: String,
    val gateId: String,
    val proposalSign: String,
    val originAirport: String,
    val destinationAirport: String,
    val departureDate: String,
    val returnDate: String? = null,
    val passengers: PassengersCountDto,
    val price: PriceDto,
)
