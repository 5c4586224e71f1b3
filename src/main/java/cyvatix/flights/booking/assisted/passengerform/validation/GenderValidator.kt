/*
 * Only checks that a gender is present: null yields Invalid with GenderEmptyError, and every
 * non-null value is Valid.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel
import cyvatix.flights.booking.assisted.util.ValidationResult
import cyvatix.flights.booking.assisted.util.Validator

internal object GenderValidator : Validator<PassengerFormModel.Gender?, GenderError> {

  override fun validate(value: PassengerFormModel.Gender?): ValidationResult<GenderError> =
    if (value == null) {
      ValidationResult.Invalid(GenderError.GenderEmptyError)
    } else {
      ValidationResult.Valid
    }
}
