package cyvatix.flights.booking.assisted.domain.model

import org.threeten.bp.YearMonth

/** Pays for the order with [paymentCard], agreeing to [agreedPrice]; 3-D Secure returns to [threeDsRedirectUrl]. */
data class PayParams(
    val paymentCard: PaymentCard,
    val agreedPrice: Price,
    val threeDsRedirectUrl: String,
) {
    data class PaymentCard(
        val number: String,
        val expirationDate: YearMonth,
        val cardholderName: String,
        val securityCode: String,
    )
}
