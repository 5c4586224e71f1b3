package cyvatix.flights.booking.assisted.prices.model

import cyvatix.flights.booking.assisted.domain.model.Price

/** The order's price by part; a part is null when nothing of it is booked. */
data class PricesDataModel(
    val totalTicketsPrice: Price,
    val totalInsurancesPrice: Price?,
    val totalAdditionalServicesPrice: Price?,
    val totalAdditionalBaggagePrice: Price?,
)
