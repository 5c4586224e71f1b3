/*
 * Builds the passenger form's model from the booking's shared state and writes the form's result
 * back. passengerModel zips the country list with the user's saved documents. It then reads the
 * init data and booking params synchronously inside the zip function, so both repositories must
 * already hold data when the Single emits. savePassengerParams replaces one passenger's document
 * in the booking params, and saveUserDocument turns a form Document into a PersonalInfo for the
 * profile. Private mappers translate between the form's Document, the order's
 * PassengerModel.Document and PersonalInfo, matching enums by constant name or by an explicit
 * table.
 */
package cyvatix.flights.booking.assisted.passengerform

import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.passenger.model.PassengerModel
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Document
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentFields
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.DocumentType
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Gender
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.Nationality
import cyvatix.flights.booking.assisted.passengerform.model.PassengerFormModel.PassengerType
import cyvatix.flights.booking.assisted.passengerform.model.mapper.PassengerFormModelMapper
import cyvatix.flights.booking.assisted.passengerform.usecase.GetAvailableDocumentTypesUseCase
import cyvatix.flights.booking.assisted.passengerform.validation.parseDateText
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.shared.places.CountryCode
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor

/**
 * The passenger form's data: the passenger of the open order, the countries to pick the nationality
 * from, the user's saved documents; a saved form becomes the passenger's document in the order.
 */
internal class PassengerFormInteractor @Inject constructor(
    private val assistedBookingInitDataRepository: AssistedBookingInitDataRepository,
    private val bookingParamsRepository: BookingParamsRepository,
    private val countryRepository: CountryRepository,
    private val localeRepository: LocaleRepository,
    private val profileStorage: ProfileStorage,
    private val commonDocumentsInteractor: CommonDocumentsInteractor,
) {

    /**
     * Writes PersonalInfo dates as a zero-padded day, month and four-digit year separated by dots.
     * This is the same text pattern DocumentFields uses.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")

    /**
     * The form of the passenger at [passengerIndex]: their document in the order if they have one,
     * else empty fields with the nationality of the device's region (or the first country).
     */
    fun passengerModel(passengerIndex: Int): Single<PassengerFormModel> =
        Single.zip(countryRepository.countries(), commonDocumentsInteractor.loadDocuments()) { countries, userDocuments ->
            val initData = assistedBookingInitDataRepository.getInitData()
            // passengerIndex must lie within the order's passengers; otherwise the list access
            // throws inside the zip function and the Single fails.
            val passenger = bookingParamsRepository.getBookingParams().passengers[passengerIndex]
            // The when is an expression over an enum, so it must cover every
            // BookParams.PassengerType, and a new constant there stops this from compiling.
            val passengerType = when (passenger.type) {
                BookParams.PassengerType.ADULT -> PassengerType.ADULT
                BookParams.PassengerType.CHILDREN -> PassengerType.CHILD
                BookParams.PassengerType.INFANT -> PassengerType.INFANT
            }
            // Nationalities keep the order the country repository returns, and that order decides
            // the fallback below.
            val nationalities = countries.map { Nationality(it.name, it.code) }
            val flightCountries = initData.flightCountries()
            // A document already in the order wins. Otherwise the fields start empty, with the
            // country matching the current region as the nationality, else the first country;
            // nationalities.first() throws when the country list is empty.
            val documentFields = passenger.document?.let { PassengerFormModelMapper.documentFields(it.toFormDocument()) }
                ?: emptyFields(nationalities.firstOrNull { it.countryCode == localeRepository.getCurrentRegion() } ?: nationalities.first(), passengerType, flightCountries)
            // lastFlightDate is the arrival date of the last flight of the last segment, parsed as
            // an ISO local date. Saved documents that toFormDocument rejects are dropped. The save
            // box starts ticked only for a logged-in user.
            PassengerFormModel(
                passengerType = passengerType,
                documentFields = documentFields,
                availableNationalities = nationalities,
                flightCountries = flightCountries,
                availableUserDocuments = userDocuments.mapNotNull { it.toFormDocument() },
                lastFlightDate = LocalDate.parse(initData.ticket.segments.last().flights.last().arrivalDate),
                isSavePassengerDataChecked = profileStorage.isLoggedIn,
            )
        }

    /** The passenger at [passengerIndex] of the order gets [document]. */
    fun savePassengerParams(passengerIndex: Int, document: Document) {
        // Reads, copies and writes back the whole booking params, changing only the passenger at
        // passengerIndex. An index out of range throws before anything is written.
        val params = bookingParamsRepository.getBookingParams()
        val passengers = params.passengers.toMutableList()
        passengers[passengerIndex] = passengers[passengerIndex].copy(document = document.toOrderDocument())
        bookingParamsRepository.setBookingParams(params.copy(passengers = passengers))
    }

    /** Keeps [document] among the user's saved documents. */
    fun saveUserDocument(document: Document): Single<PersonalInfo> =
        commonDocumentsInteractor.addDocument(document.toPersonalInfo())

    /**
     * Every text field starts as an empty string and gender as null. The document type is the
     * first one GetAvailableDocumentTypesUseCase returns for this passenger type, nationality and
     * flight countries, and first() throws if it returns none.
     */
    private fun emptyFields(nationality: Nationality, passengerType: PassengerType, flightCountries: Set<CountryCode>) = DocumentFields(
        firstName = "",
        lastName = "",
        secondName = "",
        gender = null,
        birthDate = "",
        nationality = nationality,
        documentType = GetAvailableDocumentTypesUseCase(passengerType, nationality, flightCountries).first(),
        documentNumber = "",
        documentExpirationDate = "",
    )

    /** The countries of the airports the flights leave from and land at. */
    private fun AssistedBookingInitData.flightCountries(): Set<CountryCode> =
        ticket.segments.flatMap { segment -> segment.flights.flatMap { listOf(it.departure, it.arrival) } }
            .mapNotNull { airports[it]?.countryCode }
            .map(::CountryCode)
            .toSet()

    /**
     * Maps an order document to a form document. Type and gender are matched by constant name
     * through valueOf, which throws IllegalArgumentException if the form enums lack a constant of
     * that name.
     */
    private fun PassengerModel.Document.toFormDocument() = Document(
        type = DocumentType.valueOf(type.name),
        number = number,
        expirationDate = expirationDate,
        nationality = Nationality(nationality.name, nationality.countryCode),
        lastName = lastName,
        firstName = firstName,
        secondName = secondName,
        gender = Gender.valueOf(gender.name),
        birthDate = birthDate,
    )

    /**
     * Mirrors toFormDocument in the other direction, with the same valueOf name matching for type
     * and gender.
     */
    private fun Document.toOrderDocument() = PassengerModel.Document(
        type = BookParams.DocumentType.valueOf(type.name),
        number = number,
        expirationDate = expirationDate,
        nationality = PassengerModel.Nationality(nationality.name, nationality.countryCode),
        lastName = lastName,
        firstName = firstName,
        secondName = secondName,
        gender = BookParams.Gender.valueOf(gender.name),
        birthDate = birthDate,
    )

    /** A saved document the form can take: one with a gender, a nationality and a birth date. */
    private fun PersonalInfo.toFormDocument(): Document? {
        // A profile document's type maps through a fixed table, for example TRAVEL_PASSPORT
        // becomes RUSSIAN_PASSPORT. A FAKE_DOCUMENT or a missing type makes the whole document
        // unusable, so the function returns null.
        val type = when (documentType) {
            PersonalInfo.DocumentType.TRAVEL_PASSPORT -> DocumentType.RUSSIAN_PASSPORT
            PersonalInfo.DocumentType.PASSPORT -> DocumentType.RUSSIAN_INTERNAL_PASSPORT
            PersonalInfo.DocumentType.BIRTH_CERTIFICATE -> DocumentType.RUSSIAN_BIRTH_CERTIFICATE
            PersonalInfo.DocumentType.TRAVEL_DOCUMENT -> DocumentType.NON_RUSSIAN_PASSPORT
            PersonalInfo.DocumentType.NAN -> DocumentType.UNKNOWN_DOCUMENT
            PersonalInfo.DocumentType.FAKE_DOCUMENT, null -> return null
        }
        // Any sex other than MALE or FEMALE, null included, reaches else and drops the document.
        val gender = when (sex) {
            PersonalInfo.Sex.MALE -> Gender.MALE
            PersonalInfo.Sex.FEMALE -> Gender.FEMALE
            else -> return null
        }
        // Each `?: return null` leaves the function early: a missing number, country name, country
        // code or birthday drops the document. Missing first or last names become empty strings,
        // and a missing expiration date stays null.
        return Document(
            type = type,
            number = documentNumber ?: return null,
            expirationDate = expirationDate?.let(::parseDateText),
            nationality = Nationality(countryName ?: return null, countryCode ?: return null),
            lastName = lastName.orEmpty(),
            firstName = firstName.orEmpty(),
            secondName = secondName,
            gender = gender,
            birthDate = birthday?.let(::parseDateText) ?: return null,
        )
    }

    /**
     * Inverts the type table in PersonalInfo.toFormDocument, so FAKE_DOCUMENT is never produced
     * here.
     */
    private fun Document.toPersonalInfo() = PersonalInfo().also {
        it.documentType = when (type) {
            DocumentType.RUSSIAN_PASSPORT -> PersonalInfo.DocumentType.TRAVEL_PASSPORT
            DocumentType.RUSSIAN_INTERNAL_PASSPORT -> PersonalInfo.DocumentType.PASSPORT
            DocumentType.RUSSIAN_BIRTH_CERTIFICATE -> PersonalInfo.DocumentType.BIRTH_CERTIFICATE
            DocumentType.NON_RUSSIAN_PASSPORT -> PersonalInfo.DocumentType.TRAVEL_DOCUMENT
            DocumentType.UNKNOWN_DOCUMENT -> PersonalInfo.DocumentType.NAN
        }
        it.documentNumber = number
        it.expirationDate = expirationDate?.format(dateFormat)
        it.firstName = firstName
        it.lastName = lastName
        it.secondName = secondName
        // gender is non-null in Document, so every value other than MALE is stored as FEMALE.
        it.sex = if (gender == Gender.MALE) PersonalInfo.Sex.MALE else PersonalInfo.Sex.FEMALE
        // Dates go back to text through dateFormat; a null expiration date stays null.
        it.birthday = birthDate.format(dateFormat)
        it.countryName = nationality.name
        it.countryCode = nationality.countryCode
    }
}
