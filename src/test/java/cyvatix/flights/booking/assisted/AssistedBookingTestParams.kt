package cyvatix.flights.booking.assisted

import com.landafen.stubserver.StubServer
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.domain.model.PassengersCount
import cyvatix.flights.booking.assisted.passenger.model.PassengerModel
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.model.BuyInfo
import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.OrderId
import cyvatix.shared.price.Currency
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.threeten.bp.LocalDate
import ru.cyvatix.networkmock.MockHostParams

/** The airports of the booking tests' ticket (SVO to AYT over IST). */
val testAirports = mapOf(
    "SVO" to AssistedBookingInitParams.Airport("Sheremetyevo", "Moscow", "in Moscow"),
    "IST" to AssistedBookingInitParams.Airport("Istanbul Airport", "Istanbul", "in Istanbul"),
    "AYT" to AssistedBookingInitParams.Airport("Antalya Airport", "Antalya", "in Antalya"),
)

/** A booking of the stand-in's offer-1 on the given ticket and gate, as the ticket screen starts one. */
fun assistedBookingInitParams(
    sign: String = "TK413-2024-05-01_TK2412-2024-05-01",
    gateId: String = "2",
    passengers: PassengersCount = PassengersCount(adults = 2, children = 1, babies = 1),
    airports: Map<String, AssistedBookingInitParams.Airport> = emptyMap(),
) = AssistedBookingInitParams(
    searchId = "search-1",
    orderId = OrderId("offer-order-1"),
    marker = "marker",
    buyInfo = BuyInfo(
        "host", "search", 4, "search-1", sign, GateId(gateId), "Skyway Tickets", false, true, "", "offer-1",
        OrderId("offer-order-1"), 55234L, 55234.0, Currency("rub"), false, null,
    ),
    ticket = AssistedBookingInitParams.Ticket(
        originAirport = "SVO",
        destinationAirport = "AYT",
        departureDate = "2024-05-01",
        returnDate = null,
        passengers = passengers,
        price = AssistedBookingInitParams.Price(55234.0, Currency("rub")),
    ),
    airports = airports,
)

/** Points the assisted booking service's hosts (and the places and buy review services the payment success screens use) at this stand-in server. */
fun StubServer.mockBookingHosts() {
    val stub = url.toHttpUrl().let { "${it.host}:${it.port}" }
    MockHostParams.hostsMap = listOf("init", "orders/{id}/book", "orders/{id}/ssr", "orders/{id}/pay")
        .associate { "booking.flights-app.example/v1/assisted/$it" to stub } +
        listOf("places.flights.example/v2/places.json", "www.flights-app.example/api/1/feedback").associateWith { stub }
    MockHostParams.shouldMockHost = true
}

/** Gives each passenger a passport, as the passenger form saves one. */
fun BookingParamsRepository.fillPassengers() {
    val params = getBookingParams()
    setBookingParams(params.copy(passengers = params.passengers.mapIndexed { index, passenger ->
        passenger.copy(document = PassengerModel.Document(
            BookParams.DocumentType.NON_RUSSIAN_PASSPORT, "7500000$index", LocalDate.of(2030, 1, 1), PassengerModel.Nationality("Russia", "RU"),
            "PETROV", "IVAN", null, BookParams.Gender.MALE,
            LocalDate.of(mapOf(BookParams.PassengerType.ADULT to 1985, BookParams.PassengerType.CHILDREN to 2016).getOrDefault(passenger.type, 2023), 1, 1),
        ))
    }))
}
