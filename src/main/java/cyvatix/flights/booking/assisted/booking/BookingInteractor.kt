/*
 * Turns the opened order's init data and the editable booking params into the models the booking
 * form shows, and turns the same params into the booking request. The presenter calls createOrder
 * first and builds its state only after that succeeds, so getTicket and getSelectedFare can read
 * the init data repository. Contacts typed on the form go back into the booking params through
 * setContacts, and getUserData and getBookParams read them from there. Each setter call replaces
 * the stored params with a copy, so the repository holds the only current version.
 */
package cyvatix.flights.booking.assisted.booking

import cyvatix.flights.booking.assisted.booking.model.ContactsModel
import cyvatix.flights.booking.assisted.booking.model.SelectedFareModel
import cyvatix.flights.booking.assisted.booking.model.TicketModel
import cyvatix.flights.booking.assisted.booking.model.UserDataModel
import cyvatix.flights.booking.assisted.booking.usecase.CreateOrderUseCase
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.fareselector.model.FareModel
import cyvatix.flights.booking.assisted.model.PassengersCount
import cyvatix.flights.booking.assisted.passenger.model.PassengerModel
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.repository.model.BookingParams
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository

/**
 * The booking form's data: it opens the order, then gives its ticket, fare, passengers and the
 * contacts (the user's settings until the user types others), and the booking to send.
 */
internal class BookingInteractor @Inject constructor(
    private val initParams: AssistedBookingInitParams,
    private val initDataRepository: AssistedBookingInitDataRepository,
    private val bookingParamsRepository: BookingParamsRepository,
    private val profileStorage: ProfileStorage,
    private val profileRepository: ProfileRepository,
    private val settingsRepository: SettingsRepository,
    private val additionalBaggageRepository: AdditionalBaggageRepository,
    private val additionalServicesRepository: AdditionalServicesRepository,
    private val insurancesRepository: InsurancesRepository,
    private val createOrderUseCase: CreateOrderUseCase,
) {

    /**
     * The presenter runs this on the io scheduler and, on success, maps it straight into the
     * form's state.
     */
    fun createOrder(): Single<AssistedBookingInitData> = createOrderUseCase()

    /**
     * Cities are looked up in initParams.airports by IATA code, and an unlisted airport gives a
     * null city. Both dates are parsed as ISO text, so "2024-03-31" works and any other format
     * throws. The price comes from the selected fare, so a failed fare lookup fails the ticket
     * too.
     */
    fun getTicket(): TicketModel = with(initParams.ticket) {
        val passengersCount = initDataRepository.getInitData().passengersCount
        val fare = getSelectedFare().paymentInfo
        TicketModel(
            departureIata = originAirport,
            departureCity = initParams.airports[originAirport]?.cityName,
            arrivalIata = destinationAirport,
            arrivalCity = initParams.airports[destinationAirport]?.cityName,
            departureDate = LocalDate.parse(departureDate),
            returnDate = returnDate?.let(LocalDate::parse),
            passengersCount = PassengersCount(passengersCount.adults, passengersCount.children, passengersCount.infants),
            totalPrice = Price(fare.currency, fare.totalAmount),
        )
    }

    /**
     * first throws NoSuchElementException when no tariff has the stored fareId. Only
     * features.other is shown, and each item becomes an attribute whose second argument is null.
     */
    fun getSelectedFare(): SelectedFareModel {
        val fareId = bookingParamsRepository.getBookingParams().fareId
        val tariff = initDataRepository.getInitData().tariffs.first { it.id == fareId }
        return SelectedFareModel(tariff.id, tariff.name, tariff.features.other.map { FareModel.FareAttributeModel(it, null) }, tariff.paymentInfo)
    }

    /**
     * The list order is kept, so the index a PassengerClicked action carries points into this
     * list.
     */
    fun getPassengers(): List<PassengerModel> =
        bookingParamsRepository.getBookingParams().passengers.map { PassengerModel(it.type, it.document) }

    /**
     * ifEmpty falls back to the user's settings only for an empty string. For example, a stored
     * email "" shows settingsRepository.email, while " " is kept as it is.
     */
    fun getUserData(): UserDataModel {
        val contacts = bookingParamsRepository.getBookingParams().contacts
        return UserDataModel(
            isLoggedIn = profileStorage.isLoggedIn,
            contacts = ContactsModel(
                email = contacts.email.ifEmpty { settingsRepository.email },
                phone = contacts.phone.ifEmpty { settingsRepository.phoneNumber },
            ),
        )
    }

    /**
     * This is a read-modify-write: copy keeps the passengers and fare ids and replaces only the
     * contacts.
     */
    fun setContacts(contacts: ContactsModel) {
        val params = bookingParamsRepository.getBookingParams()
        bookingParamsRepository.setBookingParams(params.copy(contacts = BookingParams.Contacts(contacts.email, contacts.phone)))
    }

    /** The booking to send, or null while a passenger has no document. */
    fun getBookParams(): BookParams? {
        // The params are read after book() has just saved the typed contacts, so the request
        // carries them.
        val params = bookingParamsRepository.getBookingParams()
        // Inside map, "return null" leaves getBookParams itself, not only the lambda. The first
        // passenger without a document ends the whole call with null.
        val passengers = params.passengers.map { passenger ->
            val document = passenger.document ?: return null
            BookParams.Passenger(
                BookParams.Document(
                    document.type, document.number, document.expirationDate, document.nationality.countryCode,
                    document.lastName, document.firstName, document.secondName, document.gender, document.birthDate,
                )
            )
        }
        // The contacts are sent as stored, and the presenter checks them for blanks before it uses
        // this result.
        return BookParams(BookParams.Contacts(params.contacts.email, params.contacts.phone), passengers, params.tariffId)
    }
}
