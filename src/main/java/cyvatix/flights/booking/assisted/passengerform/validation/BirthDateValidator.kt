/*
 * Checks a typed birth date in stages: empty, then exact length, then a strict parse bounded by
 * today and the year 1900, and only then an age rule for the document and passenger type. today
 * defaults to the current date when the validator is built.
 */
package cyvatix.flights.booking.assisted.passengerform.validation

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.PassengerType
import cyvatix.flights.booking.assisted.util.ValidationResult
import cyvatix.flights.booking.assisted.util.Validator
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * A birth date typed as "dd.MM.yyyy", in the past. On the day of the last flight an adult is 12 or
 * older, a child 2 to 11 and an infant under 2; a Russian birth certificate serves only under 14.
 */
internal class BirthDateValidator(
  private val documentType: DocumentType,
  private val passengerType: PassengerType,
  private val lastFlightDate: LocalDate,
  private val today: LocalDate = LocalDate.now(),
) : Validator<String, BirthDateError> {

  override fun validate(value: String): ValidationResult<BirthDateError> {
    val error = when {
      value.isEmpty() -> BirthDateError.BirthDateEmptyError
      // Length is checked before parsing, so "1.2.2000" (8 characters) reports a length error
      // rather than an incorrect date.
      value.length != DATE_TEXT_LENGTH -> BirthDateError.BirthDateInvalidLengthError
      else -> {
        val birthDate = parseDateText(value)
        if (birthDate == null || birthDate.isAfter(today) || birthDate.year < MIN_YEAR) {
          BirthDateError.BirthDateIncorrectError
        } else {
          // Age counts whole years up to the last flight: born 15.06.2010 with the last flight on
          // 14.06.2022 gives 11, a child; a day later it gives 12.
          ageError(ChronoUnit.YEARS.between(birthDate, lastFlightDate).toInt())
        }
      }
    }
    return if (error == null) ValidationResult.Valid else ValidationResult.Invalid(error)
  }

  /**
   * The birth certificate rule comes first, so a holder aged 14 or more gets that error whatever
   * the passenger type; a child is checked against 12 before 2.
   */
  private fun ageError(age: Int): BirthDateError? = when {
    documentType == DocumentType.RUSSIAN_BIRTH_CERTIFICATE && age >= BIRTH_CERTIFICATE_MAX_AGE ->
      BirthDateError.AgeNotAllowedForBirthCertificate
    passengerType == PassengerType.ADULT && age < CHILD_MAX_AGE ->
      BirthDateError.AgeNotMatchPassengerType.AgeCannotLessForPassengerType(passengerType, age)
    passengerType == PassengerType.CHILD && age >= CHILD_MAX_AGE ->
      BirthDateError.AgeNotMatchPassengerType.AgeMustLessForPassengerType(passengerType, age)
    passengerType == PassengerType.CHILD && age < INFANT_MAX_AGE ->
      BirthDateError.AgeNotMatchPassengerType.AgeCannotLessForPassengerType(passengerType, age)
    passengerType == PassengerType.INFANT && age >= INFANT_MAX_AGE ->
      BirthDateError.AgeNotMatchPassengerType.AgeMustLessForPassengerType(passengerType, age)
    else -> null
  }

  private companion object {
    const val MIN_YEAR = 1900
    const val INFANT_MAX_AGE = 2
    const val CHILD_MAX_AGE = 12
    const val BIRTH_CERTIFICATE_MAX_AGE = 14
  }
}
