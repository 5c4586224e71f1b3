/*
 * Reasons an expiry date fails, in the order DocumentExpirationDateValidator checks them: empty,
 * wrong length, not a date, past today, before the last flight.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

sealed class DocumentExpirationDateError {
  object DocumentExpirationDateEmptyError : DocumentExpirationDateError()
  object DocumentExpirationDateInvalidLengthError : DocumentExpirationDateError()
  object DocumentExpirationDateIncorrectError : DocumentExpirationDateError()
  object DocumentExpirationDateExpiredNowError : DocumentExpirationDateError()
  object DocumentExpirationDateExpiredOnFlightError : DocumentExpirationDateError()
}
