/*
 * Holds raw card input as strings, with the expiry as MMyy text, and EMPTY has every field blank.
 */
package cyvatix.flights.booking.assisted.payment.model

data class PaymentCardModel(
    val number: String,
    /**
     * Month and year in format "MMyy"
     */
    val expirationDate: String,
    val securityCode: String,
    val cardholderName: String
) {
    companion object {
        val EMPTY = PaymentCardModel("", "", "", "")
    }
}
