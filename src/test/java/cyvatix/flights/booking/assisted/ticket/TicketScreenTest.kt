/*
 * Runs the ticket screen end to end against a local StubServer. An order is first created through
 * CreateOrderUseCase using an AssistedBookingInitDataRepository. A Dagger TicketComponent is then
 * built over that same repository and the app's planes and remote config repositories, and its
 * presenter is attached to a view that only records bound states. The test pumps the main looper
 * until one state arrives and destructures its four items. Static mock-host and remote config
 * settings are changed inside the test and reset in tearDown, so later tests in the process start
 * from defaults.
 */
package cyvatix.flights.booking.assisted.ticket

import cyvatix.flights.booking.assisted.assistedBookingInitParams
import cyvatix.flights.booking.assisted.testAirports
import android.os.Looper
import com.landafen.stubserver.StubServer
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.flights.booking.assisted.booking.usecase.CreateOrderUseCase
import cyvatix.flights.booking.assisted.data.AssistedBookingRepositoryImpl
import cyvatix.flights.booking.assisted.data.api.AssistedBookingApiFactory
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams.Airport
import cyvatix.flights.booking.assisted.domain.model.PassengersCount
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.AssistedBookingEvent
import cyvatix.flights.booking.assisted.ticket.di.DaggerTicketComponent
import cyvatix.flights.booking.assisted.ticket.di.TicketComponent
import cyvatix.flights.booking.assisted.ticket.model.TicketFlightItem
import cyvatix.flights.booking.assisted.ticket.model.TicketLayoverItem
import cyvatix.flights.booking.assisted.ticket.model.TicketTitleItem
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.core.remoteconfig.AsRemoteConfigParam
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams

/** The ticket screen shows the opened order's itinerary, its aircraft named by the app's planes service. */
@RunWith(RobolectricTestRunner::class)
class TicketScreenTest {

    /**
     * The real host and port are read back from server.url later, so nothing depends on which port
     * is chosen.
     */
    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        // MockHostParams and StubRemoteConfig are global objects, so the values set by the test
        // would otherwise carry over into other tests.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        StubRemoteConfig.defaults = emptyMap()
        server.stop()
    }

    @Test
    fun `the screen's presenter hands its view the order's segment, flights and layover`() {
        // The app's mock host setting sends the planes host to the stand-in server.
        val stub = server.url.toHttpUrl()
        // The key is the planes host and path; the value redirects it to the stub server's
        // host:port.
        MockHostParams.hostsMap = mapOf("planes.flights-app.example/planes" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        // With this flag on, the flight titles expected below are aircraft names rather than
        // airline names.
        StubRemoteConfig.defaults = mapOf(AsRemoteConfigParam.AIRCRAFT_FILTER_ENABLED to true)
        val app = AppComponent.get()
        val initDataRepository = AssistedBookingInitDataRepository()
        val params = assistedBookingInitParams(passengers = PassengersCount(adults = 1, children = 0, babies = 0), airports = testAirports)
        // createOrder blocks until the use case finishes, so the order exists before the component
        // and presenter are created.
        createOrder(initDataRepository, params)

        val component = DaggerTicketComponent.factory().create(object : TicketComponent.Dependencies {
            override val planesRepository = app.planesRepository()
            override val remoteConfigRepository = app.remoteConfigRepository()
            override val assistedBookingInitDataRepository = initDataRepository
            override val assistedBookingInitParams = params
        })
        val states = mutableListOf<TicketMvpView.State>()
        // The view keeps every state it is given, so the test can check that exactly one arrived.
        component.presenter.attachView(object : TicketMvpView {
            override fun bind(state: TicketMvpView.State) {
                states += state
            }
        })
        // Work posted to the main looper runs only when the test idles it. The loop sleeps briefly
        // and idles until a state arrives or 10 seconds pass; on timeout states stays empty and
        // single() below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (states.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Moscow to Antalya through Istanbul: 240 + 75 minutes in the air, 2 hours in Istanbul.
        val (title, first, layover, second) = states.single().items
        assertEquals(TicketTitleItem("Moscow", "Antalya", 315), title)
        // Because the aircraft filter is on, operatingAirline holds the aircraft type of the first
        // flight.
        assertEquals(Triple("413", "Boeing 777-300ER", "Sheremetyevo"), (first as TicketFlightItem).let { Triple(it.number, it.operatingAirline, it.departureAirport) })
        assertEquals(TicketLayoverItem(120, "in Istanbul", "IST", "Istanbul Airport", true), layover)
        assertEquals(Triple("2412", "Airbus A321neo", "2024-05-01"), (second as TicketFlightItem).let { Triple(it.number, it.operatingAirline, it.departureDate) })
        // Destructuring ignores extra items, so the count is checked separately to rule out more
        // rows.
        assertEquals(4, states.single().items.size)
    }

    private fun createOrder(initDataRepository: AssistedBookingInitDataRepository, params: AssistedBookingInitParams) {
        // Statistics calls are discarded; the test only needs the order created.
        val statistics = object : AssistedBookingStatistics {
            override fun trackEvent(event: AssistedBookingEvent) = Unit

            override fun setCommonParams(commonParams: AssistedBookingStatistics.CommonParams) = Unit
        }
        // blockingGet waits for the use case and rethrows its error, which fails the test before
        // the screen is built.
        CreateOrderUseCase(
            AssistedBookingRepositoryImpl(AssistedBookingApiFactory.create(server.url)),
            statistics,
            initDataRepository,
            params,
            BookingParamsRepository(),
        ).invoke().blockingGet()
    }
}
