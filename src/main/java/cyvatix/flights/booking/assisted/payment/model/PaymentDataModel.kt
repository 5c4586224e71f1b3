/*
 * Groups price data, SSRs already booked and a legal URL for the payment step.
 */
package cyvatix.flights.booking.assisted.payment.model

import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.prices.model.PricesDataModel

data class PaymentDataModel(
    val priceInfo: PricesDataModel,
    val bookedSsr: List<Ssr>,
    val legalUrl: String
)
