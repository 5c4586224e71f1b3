package cyvatix.flights.booking.assisted.domain.model

import cyvatix.flights.booking.model.BuyInfo
import cyvatix.search.shared.modelids.OrderId
import cyvatix.shared.price.Currency

/**
 * What the assisted booking starts from: the ticket's offer chosen in search [searchId] and the
 * airports of the ticket by IATA code.
 */
data class AssistedBookingInitParams(
    val searchId: String,
    val orderId: OrderId,
    val marker: String,
    val buyInfo: BuyInfo,
    val ticket: Ticket,
    val airports: Map<String, Airport>,
) {
    /** Dates are ISO (yyyy-MM-dd); [returnDate] is null for a one-way trip. */
    data class Ticket(
        val originAirport: String,
        val destinationAirport: String,
        val departureDate: String,
        val returnDate: String?,
        val passengers: PassengersCount,
        val price: Price,
    )

    data class Price(
        val value: Double,
        val currencyCode: Currency,
    )

    /** [cityNamePr] is the city name in the prepositional case ("in Moscow"). */
    data class Airport(
        val name: String,
        val cityName: String?,
        val cityNamePr: String?,
    )
}
