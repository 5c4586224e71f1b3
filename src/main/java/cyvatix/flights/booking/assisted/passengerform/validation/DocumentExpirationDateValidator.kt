package cyvatix.flights.booking.assisted.passengerform.validation

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFieldAvailability
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.util.ValidationResult
import cyvatix.flights.booking.assisted.util.Validator
import org.threeten.bp.LocalDate

/**
 * An expiry date typed as "dd.MM.yyyy" that is still to come on the day of the last flight. A
 * document type without one is not checked, and an optional one may be left empty.
 */
internal class DocumentExpirationDateValidator(
  private val documentType: DocumentType,
  private val lastFlightDate: LocalDate,
  private val today: LocalDate = LocalDate.now(),
) : Validator<String, DocumentExpirationDateError> {

  override fun validate(value: String): ValidationResult<DocumentExpirationDateError> {
    val availability = documentType.expirationDateAvailability
    val error = when {
      availability == DocumentFieldAvailability.NOT_AVAILABLE -> null
      value.isEmpty() -> DocumentExpirationDateError.DocumentExpirationDateEmptyError
        .takeIf { availability == DocumentFieldAvailability.REQUIRED }
      value.length != DATE_TEXT_LENGTH -> DocumentExpirationDateError.DocumentExpirationDateInvalidLengthError
      else -> {
        val date = parseDateText(value)
        when {
          date == null -> DocumentExpirationDateError.DocumentExpirationDateIncorrectError
          date.isBefore(today) -> DocumentExpirationDateError.DocumentExpirationDateExpiredNowError
          date.isBefore(lastFlightDate) -> DocumentExpirationDateError.DocumentExpirationDateExpiredOnFlightError
          else -> null
        }
      }
    }
    return if (error == null) ValidationResult.Valid else ValidationResult.Invalid(error)
  }
}
