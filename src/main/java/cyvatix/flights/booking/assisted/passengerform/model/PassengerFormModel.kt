package cyvatix.flights.booking.assisted.passengerform.model

import cyvatix.flights.booking.assisted.passengerform.usecase.GetAvailableDocumentTypesUseCase
import cyvatix.shared.places.CountryCode
import org.threeten.bp.LocalDate

/**
 * The form of one passenger: the fields as typed ([documentFields]), the choices the selectors
 * offer, the user's saved documents, and the date of the last flight (documents must still be
 * valid then). The document types on offer follow the nationality picked and the countries the
 * flights touch ([flightCountries]).
 */
data class PassengerFormModel(
    val passengerType: PassengerType,
    val documentFields: DocumentFields,
    val availableNationalities: List<Nationality>,
    val flightCountries: Set<CountryCode>,
    val availableUserDocuments: List<Document>,
    val lastFlightDate: LocalDate,
    val isSavePassengerDataChecked: Boolean,
) {
    val availableDocumentTypes: Set<DocumentType>
        get() = GetAvailableDocumentTypesUseCase(passengerType, documentFields.nationality, flightCountries)

    enum class PassengerType { ADULT, CHILD, INFANT }

    enum class Gender { MALE, FEMALE }

    /** [countryCode] is the ISO code of the country ("RU"). */
    data class Nationality(
        val name: String,
        val countryCode: String,
    )

    /** Whether a document of a type has the field at all, and whether it must be filled. */
    enum class DocumentFieldAvailability { REQUIRED, OPTIONAL, NOT_AVAILABLE }

    /**
     * Russian international passports and foreign passports carry no patronymic and expire; Russian
     * internal passports and birth certificates carry a patronymic and don't expire.
     */
    enum class DocumentType(
        val secondNameAvailability: DocumentFieldAvailability,
        val expirationDateAvailability: DocumentFieldAvailability,
    ) {
        RUSSIAN_PASSPORT(DocumentFieldAvailability.NOT_AVAILABLE, DocumentFieldAvailability.REQUIRED),
        RUSSIAN_INTERNAL_PASSPORT(DocumentFieldAvailability.OPTIONAL, DocumentFieldAvailability.NOT_AVAILABLE),
        RUSSIAN_BIRTH_CERTIFICATE(DocumentFieldAvailability.OPTIONAL, DocumentFieldAvailability.NOT_AVAILABLE),
        NON_RUSSIAN_PASSPORT(DocumentFieldAvailability.NOT_AVAILABLE, DocumentFieldAvailability.REQUIRED),
        UNKNOWN_DOCUMENT(DocumentFieldAvailability.OPTIONAL, DocumentFieldAvailability.OPTIONAL),
    }

    /** The fields as typed; dates as "dd.MM.yyyy" text. */
    data class DocumentFields(
        val firstName: String,
        val lastName: String,
        val secondName: String,
        val gender: Gender?,
        val birthDate: String,
        val nationality: Nationality,
        val documentType: DocumentType,
        val documentNumber: String,
        val documentExpirationDate: String,
    ) {
        /** Empties what the user typed and picked; the nationality and document type stay. */
        fun clear(): DocumentFields = copy(
            firstName = "",
            lastName = "",
            secondName = "",
            gender = null,
            birthDate = "",
            documentNumber = "",
            documentExpirationDate = "",
        )
    }

    /** A filled-in document, as saved for the passenger or in the user's profile. */
    data class Document(
        val type: DocumentType,
        val number: String,
        val expirationDate: LocalDate?,
        val nationality: Nationality,
        val lastName: String,
        val firstName: String,
        val secondName: String?,
        val gender: Gender,
        val birthDate: LocalDate,
    )
}
