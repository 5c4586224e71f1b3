/*
 * Checks the passenger form rules. GetAvailableDocumentTypesUseCase decides which document types
 * are offered for a passenger type, nationality and the trip's country codes.
 * PassengerFormValidator is built from the last flight's date and the passenger type, and returns
 * Valid or Invalid with one error slot per form field. Dates are dd.MM.yyyy strings made by format
 * and placed relative to a last flight two months ahead, so the results do not change with the run
 * date.
 */
package cyvatix.flights.booking.assisted

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.PassengerType
import cyvatix.flights.booking.assisted.passengerform.usecase.GetAvailableDocumentTypesUseCase
import cyvatix.flights.booking.assisted.passengerform.validation.BirthDateError
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentExpirationDateError
import cyvatix.flights.booking.assisted.passengerform.validation.DocumentNumberError
import cyvatix.flights.booking.assisted.passengerform.validation.GenderError
import cyvatix.flights.booking.assisted.passengerform.validation.NameError
import cyvatix.flights.booking.assisted.passengerform.validation.NameValidatorType
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidator
import cyvatix.flights.booking.assisted.util.ValidationResult
import cyvatix.shared.places.CountryCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate

class PassengerFormRulesTest {

    private val russian = Nationality("Russia", "RU")

    @Test
    fun `Russian internal documents are offered only within Russia and its neighbours`() {
        // Takes country codes as plain strings and turns them into a set, so their order and any
        // duplicates do not matter.
        fun types(type: PassengerType, nationality: Nationality, vararg countries: String) =
            GetAvailableDocumentTypesUseCase(type, nationality, countries.map(::CountryCode).toSet())

        // A Russian adult travelling only within RU and KZ gets all four types, including the
        // internal passport.
        assertEquals(
            setOf(DocumentType.RUSSIAN_INTERNAL_PASSPORT, DocumentType.RUSSIAN_PASSPORT, DocumentType.RUSSIAN_BIRTH_CERTIFICATE, DocumentType.UNKNOWN_DOCUMENT),
            types(PassengerType.ADULT, russian, "RU", "KZ"),
        )
        // A Russian child travelling within RU gets the same set without the internal passport.
        assertEquals(
            setOf(DocumentType.RUSSIAN_BIRTH_CERTIFICATE, DocumentType.RUSSIAN_PASSPORT, DocumentType.UNKNOWN_DOCUMENT),
            types(PassengerType.CHILD, russian, "RU"),
        )
        // Adding TR to the route leaves only the international passport, and UNKNOWN_DOCUMENT is
        // dropped as well.
        assertEquals(setOf(DocumentType.RUSSIAN_PASSPORT), types(PassengerType.ADULT, russian, "RU", "TR"))
        val kazakh = Nationality("Kazakhstan", "KZ")
        // A Kazakh national gets a non-Russian passport, and gets UNKNOWN_DOCUMENT too only while
        // RU is not on the route.
        assertEquals(setOf(DocumentType.NON_RUSSIAN_PASSPORT, DocumentType.UNKNOWN_DOCUMENT), types(PassengerType.ADULT, kazakh, "KZ"))
        assertEquals(setOf(DocumentType.NON_RUSSIAN_PASSPORT), types(PassengerType.ADULT, kazakh, "KZ", "RU"))
    }

    @Test
    fun `the whole form is checked against the document and the last flight`() {
        // Expiry and age are both judged against this date, which is set relative to today.
        val lastFlight = LocalDate.now().plusMonths(2)
        val passport = DocumentFields(
            firstName = "Ivan", lastName = "Petrov", secondName = "", gender = Gender.MALE, birthDate = "15.04.1990",
            nationality = russian, documentType = DocumentType.RUSSIAN_PASSPORT, documentNumber = "75 1234567",
            documentExpirationDate = format(lastFlight.plusYears(3)),
        )
        // Latin names, an empty patronymic and an expiry three years after the last flight pass
        // for an adult.
        assertEquals(ValidationResult.Valid, PassengerFormValidator(lastFlight, PassengerType.ADULT).validate(passport))

        // Each change breaks one rule: a Cyrillic first name, a blank last name, no gender, an age
        // of 10 for an adult, a number one digit short, and an expiry the day before the last
        // flight.
        val wrong = passport.copy(
            firstName = "Иван", lastName = " ", gender = null, birthDate = format(lastFlight.minusYears(10)),
            documentNumber = "75 123456", documentExpirationDate = format(lastFlight.minusDays(1)),
        )
        // All failing fields are reported together rather than stopping at the first. The age
        // error carries the passenger type and the computed age, 10.
        assertEquals(
            ValidationResult.Invalid(
                PassengerFormValidationErrors(
                    firstNameError = NameError.NameInvalidCharacterError(NameValidatorType.LATIN),
                    lastNameError = NameError.NameEmptyError,
                    secondNameError = null, // an international passport has no patronymic
                    genderError = GenderError.GenderEmptyError,
                    birthDateError = BirthDateError.AgeNotMatchPassengerType.AgeCannotLessForPassengerType(PassengerType.ADULT, 10),
                    documentNumberError = DocumentNumberError.DocumentNumberInvalidError.DocumentNumberInvalidLengthError(DocumentType.RUSSIAN_PASSPORT),
                    documentExpirationDateError = DocumentExpirationDateError.DocumentExpirationDateExpiredOnFlightError,
                )
            ),
            PassengerFormValidator(lastFlight, PassengerType.ADULT).validate(wrong),
        )

        // A birth certificate: Cyrillic names, no expiry, and only for a child under 14.
        val certificate = passport.copy(
            firstName = "Анна", lastName = "Петрова", secondName = "Ивановна", gender = Gender.FEMALE, birthDate = format(lastFlight.minusYears(5)),
            documentType = DocumentType.RUSSIAN_BIRTH_CERTIFICATE, documentNumber = "VII-МЮ961147", documentExpirationDate = "",
        )
        // For a five-year-old child, an empty expiry and Cyrillic names with a patronymic are
        // valid on a birth certificate.
        assertEquals(ValidationResult.Valid, PassengerFormValidator(lastFlight, PassengerType.CHILD).validate(certificate))
        // For an adult born in 2000, the birth-date error is the certificate's own age rule.
        assertEquals(
            BirthDateError.AgeNotAllowedForBirthCertificate,
            (PassengerFormValidator(lastFlight, PassengerType.ADULT).validate(certificate.copy(birthDate = "01.01.2000")) as ValidationResult.Invalid).error.birthDateError,
        )
    }

    /**
     * Zero-padded day.month.year, the form's input format; for example, 1 May 2027 becomes
     * "01.05.2027".
     */
    private fun format(date: LocalDate) = "%02d.%02d.%04d".format(date.dayOfMonth, date.monthValue, date.year)
}
