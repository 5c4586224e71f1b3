/*
 * Holds one passenger's type and, optionally, their identity document data, whose nationality
 * pairs a display name with a country code.
 */
package cyvatix.flights.booking.assisted.passenger.model

import cyvatix.flights.booking.assisted.domain.model.BookParams
import org.threeten.bp.LocalDate

class PassengerModel(
    val type: BookParams.PassengerType,
    val document: Document?
) {
    /**
     * Expiration date and second name may be absent; every other document field is required.
     */
    data class Document(
        val type: BookParams.DocumentType,
        val number: String,
        val expirationDate: LocalDate?,
        val nationality: Nationality,
        val lastName: String,
        val firstName: String,
        val secondName: String?,
        val gender: BookParams.Gender,
        val birthDate: LocalDate
    )

    data class Nationality(
        val name: String,
        val countryCode: String
    )
}
