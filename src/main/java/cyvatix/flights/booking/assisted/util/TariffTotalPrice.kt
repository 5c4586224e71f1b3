package cyvatix.flights.booking.assisted.util

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData.Tariff
import cyvatix.flights.booking.assisted.domain.model.Price

/** What the fare costs for all passengers. */
val Tariff.totalPrice: Price
    get() = Price(currencyCode = paymentInfo.currency, value = paymentInfo.totalAmount)
