/*
 * Gender checks have a single failure: the empty one.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

sealed class GenderError {
  object GenderEmptyError : GenderError()
}
