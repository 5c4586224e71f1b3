/*
 * Validates a document number in two passes after removing whitespace: an allowed-characters
 * pattern, then a format pattern for the document type. create wraps check in a Validator bound to
 * one type.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.util.ValidationResult
import cyvatix.flights.booking.assisted.util.Validator

/**
 * Document numbers, spaces ignored: a Russian international passport has 9 digits, an internal one
 * 10 (series and number), a birth certificate a Roman series, two Cyrillic letters and 6 digits
 * ("VII-МЮ961147"); other documents 5 to 20 letters and digits.
 */
internal object DocumentNumberValidatorFactory {

  fun create(documentType: DocumentType): Validator<String, DocumentNumberError> = object : Validator<String, DocumentNumberError> {
    override fun validate(value: String): ValidationResult<DocumentNumberError> = check(documentType, value)
  }

  private fun check(documentType: DocumentType, text: String): ValidationResult<DocumentNumberError> {
    // Whitespace is dropped first, so "45 08 123456" is checked as "4508123456", ten digits, which
    // fits an internal passport.
    val number = text.replace(Regex("\\s"), "")
    val error = when {
      number.isEmpty() -> DocumentNumberError.DocumentNumberEmptyError
      // Characters are checked before the format, so "12a45" for an international passport reports
      // a bad character rather than a wrong length.
      !allowedCharacters(documentType).matches(number) ->
        DocumentNumberError.DocumentNumberInvalidError.DocumentNumberInvalidCharacterError(documentType)
      !format(documentType).matches(number) ->
        DocumentNumberError.DocumentNumberInvalidError.DocumentNumberInvalidLengthError(documentType)
      else -> null
    }
    return if (error == null) ValidationResult.Valid else ValidationResult.Invalid(error)
  }

  private fun allowedCharacters(documentType: DocumentType): Regex = when (documentType) {
    DocumentType.RUSSIAN_PASSPORT, DocumentType.RUSSIAN_INTERNAL_PASSPORT -> Regex("\\d+")
    // Only capital Cyrillic letters pass here, so a lowercase series is a character error.
    DocumentType.RUSSIAN_BIRTH_CERTIFICATE -> Regex("[IVXLC\\-А-ЯЁ\\d]+")
    DocumentType.NON_RUSSIAN_PASSPORT -> Regex("[A-Za-z\\d]+")
    DocumentType.UNKNOWN_DOCUMENT -> Regex("[A-Za-zА-Яа-яЁё\\d\\-]+")
  }

  private fun format(documentType: DocumentType): Regex = when (documentType) {
    DocumentType.RUSSIAN_PASSPORT -> Regex("\\d{9}")
    DocumentType.RUSSIAN_INTERNAL_PASSPORT -> Regex("\\d{10}")
    // The hyphen is optional: "VIIМЮ961147" passes as well.
    DocumentType.RUSSIAN_BIRTH_CERTIFICATE -> Regex("[IVXLC]{1,6}-?[А-ЯЁ]{2}\\d{6}")
    // Only length is checked here; which characters may appear was settled by allowedCharacters.
    DocumentType.NON_RUSSIAN_PASSPORT, DocumentType.UNKNOWN_DOCUMENT -> Regex(".{5,20}")
  }
}
