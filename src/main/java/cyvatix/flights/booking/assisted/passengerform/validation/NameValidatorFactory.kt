/*
 * Builds name validators from the document type: first and last names must be non-blank and match
 * the letter pattern for that type, while the patronymic is skipped where the type has none and
 * otherwise checked only when not blank. validatorType picks the alphabet that CharactersValidator
 * turns into a regular expression.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFieldAvailability
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.util.CompositeValidator
import cyvatix.flights.booking.assisted.util.ValidationResult
import cyvatix.flights.booking.assisted.util.Validator

/**
 * Names are written as in the document: Latin letters in passports, Cyrillic in Russian internal
 * documents, either in an unknown document. Spaces and hyphens may join the parts.
 */
internal object NameValidatorFactory {

  fun firstNameValidator(documentType: DocumentType): Validator<String, NameError> =
    CompositeValidator(NotEmptyValidator, CharactersValidator(validatorType(documentType)))

  fun lastNameValidator(documentType: DocumentType): Validator<String, NameError> =
    CompositeValidator(NotEmptyValidator, CharactersValidator(validatorType(documentType)))

  /** The patronymic may be left empty, and is not checked where the document has none. */
  fun secondNameValidator(documentType: DocumentType): Validator<String, NameError> =
    if (documentType.secondNameAvailability == DocumentFieldAvailability.NOT_AVAILABLE) {
      // An empty composite, holding no checks for this document type.
      CompositeValidator()
    } else {
      object : Validator<String, NameError> {
        override fun validate(value: String): ValidationResult<NameError> =
          if (value.isBlank()) ValidationResult.Valid else CharactersValidator(validatorType(documentType)).validate(value)
      }
    }

  /**
   * Each document type maps to one alphabet; the when is exhaustive, so a new document type must
   * be added here.
   */
  fun validatorType(documentType: DocumentType): NameValidatorType = when (documentType) {
    DocumentType.RUSSIAN_PASSPORT, DocumentType.NON_RUSSIAN_PASSPORT -> NameValidatorType.LATIN
    DocumentType.RUSSIAN_INTERNAL_PASSPORT, DocumentType.RUSSIAN_BIRTH_CERTIFICATE -> NameValidatorType.CYRILLIC
    DocumentType.UNKNOWN_DOCUMENT -> NameValidatorType.LATIN_OR_CYRILLIC
  }

  /**
   * Blank counts as empty, so a name of only spaces reports NameEmptyError.
   */
  private object NotEmptyValidator : Validator<String, NameError> {
    override fun validate(value: String): ValidationResult<NameError> =
      if (value.isBlank()) ValidationResult.Invalid(NameError.NameEmptyError) else ValidationResult.Valid
  }

  private class CharactersValidator(private val type: NameValidatorType) : Validator<String, NameError> {
    private val letters = when (type) {
      NameValidatorType.LATIN -> "A-Za-z"
      NameValidatorType.CYRILLIC -> "А-Яа-яЁё"
      NameValidatorType.LATIN_OR_CYRILLIC -> "A-Za-zА-Яа-яЁё"
    }
    /**
     * One or more letter runs joined by single spaces or hyphens: "Anna-Maria" and "Anna Maria"
     * match, "Anna  Maria" and "-Anna" don't.
     */
    private val name = Regex("[$letters]+([ -][$letters]+)*")

    override fun validate(value: String): ValidationResult<NameError> =
      if (name.matches(value.trim())) ValidationResult.Valid else ValidationResult.Invalid(NameError.NameInvalidCharacterError(type))
  }
}
