/*
 * Outcome of validatePaymentCard; Failure lists every field that failed.
 */
package cyvatix.flights.booking.assisted.payment.validator

internal sealed class ValidatePaymentCardResult {

    object Success : ValidatePaymentCardResult()

    data class Failure(val errors: List<PaymentCardValidationError>) : ValidatePaymentCardResult()
}
