package cyvatix.flights.booking.assisted.domain.model

import org.threeten.bp.LocalDate

/** The booking itself: who flies (with their documents), how to reach them, and on which fare. */
data class BookParams(
    val contacts: Contacts,
    val passengers: List<Passenger>,
    val selectedTariffId: String,
) {
    data class Contacts(
        val email: String,
        val phone: String,
    )

    data class Passenger(
        val document: Document,
    )

    /** [countryOfIssue] is an ISO country code; [expirationDate] is null for a document without one. */
    data class Document(
        val type: DocumentType,
        val number: String,
        val expirationDate: LocalDate?,
        val countryOfIssue: String,
        val lastName: String,
        val firstName: String,
        val secondName: String?,
        val gender: Gender,
        val birthDate: LocalDate,
    )

    enum class DocumentType {
        RUSSIAN_PASSPORT,
        RUSSIAN_INTERNAL_PASSPORT,
        RUSSIAN_BIRTH_CERTIFICATE,
        NON_RUSSIAN_PASSPORT,
        UNKNOWN_DOCUMENT,
    }

    enum class Gender { MALE, FEMALE }

    enum class PassengerType { ADULT, CHILDREN, INFANT }
}
