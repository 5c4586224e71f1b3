/*
 * Validates the whole passenger form by running each field's validator with the document type
 * taken from the fields, and gathers the results into one PassengerFormValidationErrors.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.PassengerType
import cyvatix.flights.booking.assisted.util.ValidationResult
import cyvatix.flights.booking.assisted.util.Validator
import org.threeten.bp.LocalDate

/** Checks every field of the form; Invalid names the error of each field that has one. */
internal class PassengerFormValidator(
  private val lastFlightDate: LocalDate,
  private val passengerType: PassengerType,
) : Validator<DocumentFields, PassengerFormValidationErrors> {

  override fun validate(value: DocumentFields): ValidationResult<PassengerFormValidationErrors> {
    val type = value.documentType
    // Every field is validated regardless of the others, so one pass reports all problems; the
    // birth and expiry date validators are built here, so their today is the current date at each
    // call.
    val errors = PassengerFormValidationErrors(
      firstNameError = NameValidatorFactory.firstNameValidator(type).validate(value.firstName).errorOrNull(),
      lastNameError = NameValidatorFactory.lastNameValidator(type).validate(value.lastName).errorOrNull(),
      secondNameError = NameValidatorFactory.secondNameValidator(type).validate(value.secondName).errorOrNull(),
      genderError = GenderValidator.validate(value.gender).errorOrNull(),
      birthDateError = BirthDateValidator(type, passengerType, lastFlightDate).validate(value.birthDate).errorOrNull(),
      documentNumberError = DocumentNumberValidatorFactory.create(type).validate(value.documentNumber).errorOrNull(),
      documentExpirationDateError = DocumentExpirationDateValidator(type, lastFlightDate)
        .validate(value.documentExpirationDate).errorOrNull(),
    )
    // Validity is decided by equality with EMPTY, so any field error makes the whole form Invalid.
    return if (errors == PassengerFormValidationErrors.EMPTY) ValidationResult.Valid else ValidationResult.Invalid(errors)
  }
}
