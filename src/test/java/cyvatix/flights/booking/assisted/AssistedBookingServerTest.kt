/*
 * Runs the assisted-booking flow over HTTP against `BookingRoutes`, which is loaded from
 * `FlightData` and `BookingData` and served by a JDK `HttpServer` on a loopback port.
 * `AssistedBookingRepositoryImpl` talks to that server. `createOrder` runs `CreateOrderUseCase`,
 * which stores the init data in `initDataRepository`, seeds `bookingParamsRepository` and reports
 * events that `statistics` collects into `events`. JUnit builds a new instance for each test, so
 * each test gets its own server, repositories and event list, and `tearDown` stops the server.
 */
package cyvatix.flights.booking.assisted

import com.landafen.stubserver.BookingData
import com.landafen.stubserver.BookingRoutes
import com.landafen.stubserver.FlightData
import com.sun.net.httpserver.HttpServer
import cyvatix.flights.booking.assisted.booking.usecase.CreateOrderUseCase
import cyvatix.flights.booking.assisted.data.AssistedBookingRepositoryImpl
import cyvatix.flights.booking.assisted.data.api.AssistedBookingApiFactory
import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.SsrCode
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData.TariffBaggageStatus
import cyvatix.flights.booking.assisted.domain.model.BookParams.PassengerType
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.payment.mapper.PayParamsMapper
import cyvatix.flights.booking.assisted.payment.model.PaymentCardModel
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.AssistedBookingEvent
import cyvatix.flights.booking.assisted.statistics.event.BookingStatusRequestStatusEvent
import cyvatix.flights.booking.assisted.statistics.event.TicketClickSuccessEvent
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order is opened, extended and paid for against the stand-in booking server (flights.json, booking.json). */
@RunWith(RobolectricTestRunner::class)
class AssistedBookingServerTest {

    /**
     * Kept as a field so a test can swap `booking.payment` while the server is running.
     */
    private val routes = BookingRoutes(FlightData.load(), BookingData.load())
    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 uses the system default. Routes
     * are registered before `start`.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        routes.register(this)
        start()
    }
    /**
     * The base URL is built from the port the server actually bound.
     */
    private val repository = AssistedBookingRepositoryImpl(AssistedBookingApiFactory.create("http://127.0.0.1:${http.address.port}/"))
    private val events = mutableListOf<AssistedBookingEvent>()
    /**
     * Records each event in order and ignores common params.
     */
    private val statistics = object : AssistedBookingStatistics {
        override fun trackEvent(event: AssistedBookingEvent) {
            events += event
        }

        override fun setCommonParams(commonParams: AssistedBookingStatistics.CommonParams) = Unit
    }
    private val initDataRepository = AssistedBookingInitDataRepository()
    private val bookingParamsRepository = BookingParamsRepository()

    @After
    fun tearDown() {
        // Stops at once, without waiting for open exchanges.
        http.stop(0)
    }

    @Test
    fun `creating the order opens it for the searched ticket and seeds the booking`() {
        // Moscow to Antalya through Istanbul, as the search found it, sold by agency 2 for 55234 RUB.
        val initData = createOrder("TK413-2024-05-01_TK2412-2024-05-01").blockingGet()

        // The use case stores the very instance it returns, so the test checks identity, not
        // equality.
        assertSame(initData, initDataRepository.getInitData())
        val segment = initData.ticket.segments.single()
        assertEquals(listOf("SVO" to "IST", "IST" to "AYT"), segment.flights.map { it.departure to it.arrival })
        assertEquals(120, segment.flights[1].delay) // lands 17:00 Istanbul time, leaves 19:00
        assertEquals("IST", segment.transfers.single().at)
        assertEquals("Skyway Tickets", initData.gateInfo.label)
        // Each fare is the ticket's price plus its markup; the data file selects Standard (+15%).
        assertEquals(mapOf("light" to 55234.0, "standard" to 63519.1, "flex" to 77327.6), initData.tariffs.associate { it.id to it.paymentInfo.totalAmount })
        val standard = initData.tariffs.single { it.selected }
        // The selected Standard fare allows 1 piece of 23. The first fare, Light, allows no
        // baggage.
        assertEquals(1 to 23, (standard.features.baggage as TariffBaggageStatus.Allowed).allowance.let { it.pieces to it.weight })
        assertEquals(TariffBaggageStatus.NotAllowed, initData.tariffs.first().features.baggage)
        // Bags are offered to the 3 passengers with seats (the infant has none) on the one segment.
        assertEquals(6, initData.additionalFeatures.baggages.size)

        val params = bookingParamsRepository.getBookingParams()
        assertEquals("standard", params.tariffId)
        assertEquals(listOf(PassengerType.ADULT, PassengerType.ADULT, PassengerType.CHILDREN, PassengerType.INFANT), params.passengers.map { it.type })
        // The events come in order: the init status request first, then the ticket click, whose
        // gate id is the Int 2.
        assertEquals("success", (events[0] as BookingStatusRequestStatusEvent).parameters["status"])
        assertEquals(2, (events[1] as TicketClickSuccessEvent).parameters["Click Gate ID"])
    }

    @Test
    fun `an order for a ticket the gate can't sell fails and reports the request as unavailable`() {
        // SU 30 flies that day, but agency 9 is not in the data.
        val error = createOrder("SU30-2024-05-02").test().await().errors().single()
        assertTrue(error is IllegalStateException)
        val event = events.single() as BookingStatusRequestStatusEvent
        // The only event is the failed init request, so no ticket-click event is sent when the
        // order fails.
        assertEquals(mapOf("request" to "init", "status" to "unavailable"), event.parameters)
    }

    @Test
    fun `extras are added once each and paying answers unpaid until the payment is made`() {
        val initData = createOrder("TK413-2024-05-01_TK2412-2024-05-01").blockingGet()
        val insurance = initData.additionalFeatures.insurances.first { it.id == "cancel" }
        val bag = initData.additionalFeatures.baggages.first()
        // The insurance is sent by its id and the bag by its weight value. The passenger and
        // segment indexes of the bag come from the offered feature.
        val ssr = listOf(
            Ssr(0, 0, 0, SsrCode.INSURANCE, insurance.id),
            Ssr(bag.passengerIndex, 0, bag.segmentIndex, SsrCode.BAGGAGE, bag.weight.value),
        )
        assertEquals(Response.Success(AddSsrResult.Success), repository.addSsr(initData.orderId, ssr).blockingGet())
        // Sending the same insurance again, plus a service code the data does not offer, still
        // returns `Response.Success`. The result inside is a failure that maps each code to its
        // own error.
        val again = repository.addSsr(initData.orderId, ssr.take(1) + Ssr(0, 0, 0, SsrCode.ADDITIONAL_SERVICE, "massage")).blockingGet()
        assertEquals(
            mapOf(SsrCode.INSURANCE to AddSsrResult.AddSsrErrorCode.ALREADY_ADDED, SsrCode.ADDITIONAL_SERVICE to AddSsrResult.AddSsrErrorCode.NOT_MATCH),
            ((again as Response.Success).result as AddSsrResult.Failure.AddSsrError).ssrToErrorCode,
        )

        // The fare, the insurance for 4 passengers (790 each) and the first bag (2500).
        val total = Price("rub", 69179.1)
        val card = PaymentCardModel("4111111111111111", "0330", "123", "IVAN PETROV")
        // Casts to `Response.Success`, so any other response fails the test with a
        // ClassCastException.
        fun pay(price: Price) = (repository.pay(initData.orderId, PayParamsMapper.PayParams(card, price, "https://app.example/3ds")).blockingGet() as Response.Success).result

        // Paying the bare fare gets `PriceChanged` carrying the server's total: 63519.1 + 4 × 790
        // + 2500 = 69179.1.
        assertEquals(PayResult.Failure.PriceChanged(AssistedBookingInitData.TariffPaymentInfo("rub", total.value)), pay(Price("rub", 63519.1)))
        // The right total still fails while the server's payment predicate rejects the order.
        // `PaymentError` is compared by identity.
        assertSame(PayResult.Failure.PaymentError, pay(total))
        // Swapping the predicate makes the server accept payment for this order only, so the same
        // call now succeeds.
        routes.booking.payment = { it == initData.orderId }
        assertTrue(pay(total) is PayResult.Success)
    }

    /**
     * Signs starting with "TK" go to gate "2", which the data can sell. All other signs go to gate
     * "9", which it cannot.
     */
    private fun createOrder(sign: String) = CreateOrderUseCase(
        repository,
        statistics,
        initDataRepository,
        assistedBookingInitParams(sign, gateId = if (sign.startsWith("TK")) "2" else "9"),
        bookingParamsRepository,
    ).invoke()
}
