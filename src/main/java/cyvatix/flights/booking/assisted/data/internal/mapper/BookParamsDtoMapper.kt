/*
 * Converts the domain booking into the request body the server takes. The contact email and phone
 * are copied over. Each passenger's document becomes a DocumentDto with its type renamed to the
 * server's names. Name, gender and birth date are read from that same document, and the selected
 * fare id passes unchanged.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.BookParamsDto
import cyvatix.flights.booking.assisted.data.api.model.DocumentTypeDto
import cyvatix.flights.booking.assisted.domain.model.BookParams

/** The booking as the server takes it: the reverse of [BookParamsMapper]. */
internal object BookParamsDtoMapper {

    /**
     * Each passenger is destructured to its only component, the document. Gender goes through
     * valueOf by constant name, so a Gender with no same-named GenderDto constant throws
     * IllegalArgumentException.
     */
    fun BookParamsDto(bookParams: BookParams): BookParamsDto = BookParamsDto(
        contact = BookParamsDto.BookingContactDto(email = bookParams.contacts.email, phone = bookParams.contacts.phone),
        passengers = bookParams.passengers.map { (document) ->
            BookParamsDto.PassengerDto(
                document = BookParamsDto.DocumentDto(
                    type = when (document.type) {
                        // Names differ across the boundary: the domain RUSSIAN_PASSPORT is the
                        // international passport on the wire, and RUSSIAN_INTERNAL_PASSPORT is the
                        // national one. The when has no else, so a new DocumentType will not
                        // compile until it is mapped here.
                        BookParams.DocumentType.RUSSIAN_PASSPORT -> DocumentTypeDto.RUSSIAN_INTERNATIONAL_PASSPORT
                        BookParams.DocumentType.RUSSIAN_INTERNAL_PASSPORT -> DocumentTypeDto.RUSSIAN_NATIONAL_PASSPORT
                        BookParams.DocumentType.RUSSIAN_BIRTH_CERTIFICATE -> DocumentTypeDto.BIRTH_CERTIFICATE
                        BookParams.DocumentType.NON_RUSSIAN_PASSPORT -> DocumentTypeDto.PASSPORT
                        BookParams.DocumentType.UNKNOWN_DOCUMENT -> DocumentTypeDto.UNKNOWN_DOCUMENT
                    },
                    number = document.number,
                    expirationDate = document.expirationDate,
                    countryOfIssue = document.countryOfIssue,
                ),
                lastName = document.lastName,
                firstName = document.firstName,
                secondName = document.secondName,
                gender = BookParamsDto.GenderDto.valueOf(document.gender.name),
                birthDate = document.birthDate,
            )
        },
        selectedTariffId = bookParams.selectedTariffId,
    )
}
