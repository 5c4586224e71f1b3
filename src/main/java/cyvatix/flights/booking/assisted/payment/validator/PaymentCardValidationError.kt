/*
 * Provides one singleton per card field, so callers can compare by identity and handle all four
 * fields exhaustively in a when.
 */
package cyvatix.flights.booking.assisted.payment.validator

/** A card field that doesn't pass. */
internal sealed class PaymentCardValidationError {
    object CardNumberError : PaymentCardValidationError()
    object ExpirationDateError : PaymentCardValidationError()
    object SecurityCodeError : PaymentCardValidationError()
    object CardholderNameError : PaymentCardValidationError()
}
