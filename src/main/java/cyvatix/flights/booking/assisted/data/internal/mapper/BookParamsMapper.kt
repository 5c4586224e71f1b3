/*
 * Converts a booking request from its transport DTO form into the domain BookParams model. The
 * entry point BookParams takes the whole DTO. It converts the contact block through Contacts and
 * each passenger, in list order, through Passenger, and copies the selected tariff id unchanged.
 * Passenger places the name, gender and birth date inside the domain Document, next to the
 * document fields.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.BookParamsDto
import cyvatix.flights.booking.assisted.data.api.model.DocumentTypeDto
import cyvatix.flights.booking.assisted.domain.model.BookParams

internal object BookParamsMapper {

    fun BookParamsDto.BookingContactDto.Contacts(): BookParams.Contacts {
        return BookParams.Contacts(
            email = email,
            phone = phone
        )
    }

    fun BookParamsDto.PassengerDto.Passenger(): BookParams.Passenger {
        return BookParams.Passenger(
            document = BookParams.Document(
                type = when (document.type) {
                    // This when is an expression with no else branch, so every DocumentTypeDto
                    // value needs its own arm and a new DTO value will not compile until it is
                    // mapped. The international passport maps to RUSSIAN_PASSPORT and the national
                    // one maps to RUSSIAN_INTERNAL_PASSPORT.
                    DocumentTypeDto.RUSSIAN_INTERNATIONAL_PASSPORT -> BookParams.DocumentType.RUSSIAN_PASSPORT
                    DocumentTypeDto.RUSSIAN_NATIONAL_PASSPORT -> BookParams.DocumentType.RUSSIAN_INTERNAL_PASSPORT
                    DocumentTypeDto.BIRTH_CERTIFICATE -> BookParams.DocumentType.RUSSIAN_BIRTH_CERTIFICATE
                    DocumentTypeDto.PASSPORT -> BookParams.DocumentType.NON_RUSSIAN_PASSPORT
                    DocumentTypeDto.UNKNOWN_DOCUMENT -> BookParams.DocumentType.UNKNOWN_DOCUMENT

                },
                number = document.number,
                expirationDate = document.expirationDate,
                countryOfIssue = document.countryOfIssue,
                lastName = lastName,
                firstName = firstName,
                secondName = secondName,
                gender = when (gender) {
                    // Gender has no unknown or fallback arm, so every DTO gender value must map to
                    // a domain value.
                    BookParamsDto.GenderDto.MALE -> BookParams.Gender.MALE
                    BookParamsDto.GenderDto.FEMALE -> BookParams.Gender.FEMALE
                },
                birthDate = birthDate,
            ),
        )
    }

    fun BookParams(bookParams: BookParamsDto): BookParams {
        return BookParams(
            contacts = bookParams.contact.Contacts(),
            passengers = bookParams.passengers.map { it.Passenger() },
            selectedTariffId = bookParams.selectedTariffId,
        )
    }
}
