/*
 * Document-number errors: an empty-field singleton, or an invalid branch. Its length and character
 * cases both expose documentType, so one match on DocumentNumberInvalidError reads the type for
 * either.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType

sealed class DocumentNumberError {
  object DocumentNumberEmptyError : DocumentNumberError()

  sealed class DocumentNumberInvalidError : DocumentNumberError() {
    abstract val documentType: DocumentType

    data class DocumentNumberInvalidLengthError(
      override val documentType: DocumentType,
    ) : DocumentNumberInvalidError()

    data class DocumentNumberInvalidCharacterError(
      override val documentType: DocumentType,
    ) : DocumentNumberInvalidError()
  }
}
