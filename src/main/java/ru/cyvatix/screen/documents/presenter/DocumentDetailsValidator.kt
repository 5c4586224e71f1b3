package ru.cyvatix.screen.documents.presenter

import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.PassengerType
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidationErrors
import cyvatix.flights.booking.assisted.passengerform.validation.PassengerFormValidator
import cyvatix.flights.booking.assisted.passengerform.validation.parseDateText
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.documents.DocumentDetailsViewData

/**
 * A saved document follows the booking passenger form's rules for its fields: names in the document's alphabet,
 * a birth date in the past, a number of the document's format, an expiry still to come today. The passenger type
 * is the one the birth date gives, as a saved document serves a passenger of that age.
 */
internal object DocumentDetailsValidator {

    /** The errors of [data]'s fields, or null when it can be saved. */
    fun validate(data: DocumentDetailsViewData, today: LocalDate = LocalDate.now()): PassengerFormValidationErrors? {
        val fields = DocumentFields(
            firstName = data.firstName.orEmpty(),
            lastName = data.lastName.orEmpty(),
            secondName = data.secondName.orEmpty(),
            gender = when (data.gender) {
                PersonalInfo.Sex.MALE -> Gender.MALE
                PersonalInfo.Sex.FEMALE -> Gender.FEMALE
                PersonalInfo.Sex.UNDEFINED -> null
            },
            birthDate = data.birthday.orEmpty(),
            nationality = Nationality(data.countryName.orEmpty(), data.countryCode.orEmpty()),
            documentType = when (data.documentType) {
                PersonalInfo.DocumentType.TRAVEL_PASSPORT -> DocumentType.RUSSIAN_PASSPORT
                PersonalInfo.DocumentType.PASSPORT -> DocumentType.RUSSIAN_INTERNAL_PASSPORT
                PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> DocumentType.RUSSIAN_BIRTH_CERTIFICATE
                PersonalInfo.DocumentType.TRAVEL_DOCUMENT -> DocumentType.NON_RUSSIAN_PASSPORT
                PersonalInfo.DocumentType.NAN, PersonalInfo.DocumentType.FAKE_DOCUMENT -> DocumentType.UNKNOWN_DOCUMENT
            },
            documentNumber = data.documentNumber.orEmpty(),
            documentExpirationDate = data.expirationDate.orEmpty(),
        )
        val errors = PassengerFormValidator(today, passengerType(fields.birthDate, today)).validate(fields).errorOrNull()
        return errors?.takeIf { it != PassengerFormValidationErrors.EMPTY }
    }

    private fun passengerType(birthDate: String, today: LocalDate): PassengerType {
        val age = parseDateText(birthDate)?.let { ChronoUnit.YEARS.between(it, today) } ?: return PassengerType.ADULT
        return when {
            age < INFANT_MAX_AGE -> PassengerType.INFANT
            age < CHILD_MAX_AGE -> PassengerType.CHILD
            else -> PassengerType.ADULT
        }
    }

    private const val INFANT_MAX_AGE = 2
    private const val CHILD_MAX_AGE = 12
}
