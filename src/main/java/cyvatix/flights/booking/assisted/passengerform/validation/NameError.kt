/*
 * Name errors: empty, or invalid characters tagged with a NameValidatorType.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

sealed class NameError {
  object NameEmptyError : NameError()

  data class NameInvalidCharacterError(
    val validatorType: NameValidatorType,
  ) : NameError()
}
