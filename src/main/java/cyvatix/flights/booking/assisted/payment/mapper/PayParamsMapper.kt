/*
 * Converts card details entered as strings into the domain PayParams used for payment, turning the
 * expiry text into a YearMonth. The public function wraps the private card conversion and passes
 * the agreed price and 3-D Secure redirect URL through unchanged.
 */
package cyvatix.flights.booking.assisted.payment.mapper

import cyvatix.flights.booking.assisted.domain.model.PayParams
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.payment.model.PaymentCardModel
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

object PayParamsMapper {

    fun PayParams(
        paymentCard: PaymentCardModel,
        agreedPrice: Price,
        threeDsRedirectUrl: String
    ) = PayParams(
        paymentCard = PaymentCard(paymentCard),
        agreedPrice = agreedPrice,
        threeDsRedirectUrl = threeDsRedirectUrl
    )

    private fun PaymentCard(model: PaymentCardModel): PayParams.PaymentCard {
        // The MMyy pattern maps "0527" to May 2027, and text in any other format throws
        // DateTimeParseException.
        val expirationDate =
            YearMonth.parse(model.expirationDate, DateTimeFormatter.ofPattern("MMyy"))
        return PayParams.PaymentCard(
            number = model.number,
            expirationDate = expirationDate,
            cardholderName = model.cardholderName,
            securityCode = model.securityCode
        )
    }
}
