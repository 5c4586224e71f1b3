/*
 * Runs, under Robolectric, the path from buying an assisted gate's offer to the assisted booking
 * screens. startAssistedBooking builds a TicketBookingLauncher over hand-built data sources and
 * fixed search info, and starts the booking. It then catches the AssistedBookingActivity intent
 * that the main activity fires and builds that activity from it. bookingForm and passengerForm use
 * waitFor to wait until the app router's current overlay shows loaded views, and click and type
 * drive those views. After each test the StubServer is stopped and the host mocking it relies on
 * is reset.
 */
package ru.cyvatix.screen.ticket.features.purchase

import com.landafen.stubserver.StubServer
import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.booking.BookingFragment
import cyvatix.flights.booking.assisted.insurance.InsurancesFragment
import cyvatix.flights.booking.assisted.mockBookingHosts
import cyvatix.flights.booking.assisted.passengerform.PassengerFormFragment
import cyvatix.flights.search.engine.model.Marker
import cyvatix.flights.search.engine.model.VehicleType
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.shared.places.CountryCode
import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.OrderId
import cyvatix.search.shared.modelids.SearchId
import cyvatix.shared.contextstring.ContextString
import cyvatix.shared.places.Airport
import cyvatix.shared.places.City
import cyvatix.shared.places.Coordinates
import cyvatix.shared.places.Country
import cyvatix.shared.places.LocationIata
import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price
import io.reactivex.Observable
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.purchasebrowser.usecase.GetBuyUrlUseCase
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.data.repository.CurrentTicketRepository
import ru.cyvatix.screen.ticket.domain.model.Carrier
import ru.cyvatix.screen.ticket.domain.model.GateInfo
import ru.cyvatix.screen.ticket.domain.model.Location
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.domain.usecase.search.GetSearchInfoUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment
import ru.cyvatix.screen.ticket.features.itinerary.domain.model.ItinerarySegment.SegmentStep
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType
import ru.cyvatix.screen.ticket.params.TicketSearchInfo
import ru.cyvatix.screen.ticket.router.TicketDetailsRouter
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesDataSource
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesRepository
import ru.cyvatix.screen.ticket.statistics.TicketStatistics
import ru.cyvatix.screen.ticket.statistics.TicketStatisticsInteractor
import ru.cyvatix.ui.activity.MainActivity

/**
 * Buying an offer of an assisted gate: the launcher starts the assisted booking with the ticket's
 * airports, route, passengers and price, which the stand-in booking service accepts.
 */
@RunWith(RobolectricTestRunner::class)
class TicketBookingLauncherTest {

    /**
     * Port 0 asks for any free port. JUnit creates a new test instance for each test, so each test
     * gets its own server, which tearDown stops.
     */
    private val server = StubServer(port = 0).start()
    /**
     * The app graph that supplies the router, buy repository, trackers and prefs the launcher is
     * built from.
     */
    private val app = AppComponent.get()
    /**
     * The main activity is set up only when startAssistedBooking first touches it. Its shadow is
     * where the intent that starts the booking is caught.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() {
        // The host mocking lives outside the test instance, so it is reset here before the next
        // test runs.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    /**
     * Polls condition every 20 ms and idles the main looper between checks, so work posted to the
     * main thread gets to run while waiting.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The deadline is checked before each sleep, so a condition that never holds fails
            // with "timed out" after about 10 000 ms instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * Builds an airport whose city shares its code. cityIn fills the last slot of the city name's
     * ContextString, and the country has a placeholder code and an empty name.
     */
    private fun airport(code: String, name: String, city: String, cityIn: String) = Airport(
        ContextString(name, null, null, null, null), LocationIata(code), Coordinates(0.0, 0.0),
        City(LocationIata(code), ContextString(city, null, null, null, cityIn), Country(CountryCode("XX"), ContextString("", null, null, null, null)), TimeZone.getDefault(), emptyList())
    )

    /**
     * The duration is computed from the two times, so 09:00 to 12:30 gives 3 h 30 min. The carrier
     * is fixed and the last field is empty.
     */
    private fun flight(from: Location, to: Location, departs: String, arrives: String) = SegmentStep.Flight(
        from, to, LocalDateTime.parse(departs), LocalDateTime.parse(arrives),
        Duration.between(LocalDateTime.parse(departs), LocalDateTime.parse(arrives)),
        Carrier("TK", "Turkish Airlines", null), VehicleType.PLANE, emptyList(), "",
    )

    @Test
    fun `an assisted gate's offer starts the assisted booking of the ticket, which the booking service opens`() {
        val booking = startAssistedBooking()
        // Only the browser's path keeps the buy info; the assisted booking carries its own.
        assertNull(app.buyRepository().getBuyInfo())
        // Passes only once the booking form shows a non-empty fare line, which is what bookingForm
        // waits for.
        bookingForm(booking)
    }

    @Test
    fun `the booking form shows the opened order, each passenger's row opens the form that fills them in, then Book goes on to the insurances`() {
        val booking = startAssistedBooking()
        val form = bookingForm(booking)
        fun text(id: Int) = form.findViewById<TextView>(id).text.toString()
        // The ticket line names the first origin and the final destination, SVO and AYT, with
        // their cities. The IST transfer between them does not appear.
        assertEquals("SVO Moscow – AYT Antalya, 2024-05-01", text(R.id.ticketView))
        assertEquals("Fare: Standard", text(R.id.fareView))
        // There is one row per passenger of Passengers(2, 1, 1). The fourth row, at index 3,
        // starts unfilled.
        assertEquals("Passenger 4: not filled in", row(form, 3).text.toString())

        // The contacts are filled before the passengers. The email is checked in the saved booking
        // params at the end.
        form.findViewById<EditText>(R.id.emailInput).setText("ivan@example.com")
        form.findViewById<EditText>(R.id.phoneInput).setText("+79001234567")
        // Two adults, a child and an infant.
        listOf("15.04.1990", "20.02.1988", "01.01.2016", "01.01.2023").forEachIndexed { index, birthDate ->
            val passengerForm = passengerForm(booking, form, index)
            // The row index is appended to the document number, so each passenger gets a different
            // one, for example AB1234560 for the first.
            type(passengerForm, birthDate, "AB123456$index")
            click(passengerForm.findViewById(R.id.btnSave))
            // Saving returns to the booking form. Waiting for that keeps the next row's tap from
            // landing on the passenger form.
            waitFor { router(booking).currentOverlay() is BookingFragment }
        }
        // After saving, the row shows the typed first and last names in place of "not filled in".
        assertEquals("Passenger 4: Ivan Petrov", row(form, 3).text.toString())
        // With all four rows and both contacts filled, Book moves the router on to the insurances
        // overlay.
        click(form.findViewById(R.id.bookButton))

        waitFor { router(booking).currentOverlay() is InsurancesFragment }
        // The contact email reached the booking params repository of the booking activity's own
        // component.
        assertEquals("ivan@example.com", booking.component.bookingParamsRepository.getBookingParams().contacts.email)
    }

    @Test
    fun `a passenger's form with an invalid document number stays open with the error on the number`() {
        val booking = startAssistedBooking()
        val passengerForm = passengerForm(booking, bookingForm(booking), 0)
        // All fields are valid except the document number "AB-1".
        type(passengerForm, "15.04.1990", "AB-1")
        click(passengerForm.findViewById(R.id.btnSave))

        // The error sits on the document number field, and the router still shows the passenger
        // form.
        assertEquals("Check the document number", passengerForm.findViewById<EditText>(R.id.etDocumentNumber).error.toString())
        assertTrue(router(booking).currentOverlay() is PassengerFormFragment)
        // Nothing was saved for the first passenger, so its document is still null.
        assertNull(booking.component.bookingParamsRepository.getBookingParams().passengers[0].document)
    }

    /**
     * The booking screens are overlays of the router reached through the application, not through
     * the activity.
     */
    private fun router(booking: AssistedBookingActivity) = (booking.application as TravelApp).appRouter

    /**
     * Passenger rows are the children of passengersView in order, so index 0 is the first
     * passenger.
     */
    private fun row(form: View, index: Int) = form.findViewById<ViewGroup>(R.id.passengersView).getChildAt(index) as TextView

    private fun click(view: View) {
        // Advances the shadow clock by a second before every click, so no two clicks fall in the
        // same instant.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The form of the passenger whose row is tapped, once it shows the passenger. */
    private fun passengerForm(booking: AssistedBookingActivity, form: View, index: Int): View {
        // Opens the form by tapping that passenger's row on the booking form.
        click(row(form, index))
        // A non-empty nationality field shows that the form has loaded the passenger's data, not
        // just that the fragment exists.
        waitFor { (router(booking).currentOverlay() as? PassengerFormFragment)?.view?.findViewById<TextView>(R.id.etNationality)?.text?.isNotEmpty() == true }
        // requireView throws when the fragment has no view; the wait above ensures it has one.
        return router(booking).currentOverlay()!!.requireView()
    }

    /** Types a passenger Ivan Petrov with a passport valid until 2030, and picks the first gender. */
    private fun type(passengerForm: View, birthDate: String, documentNumber: String) {
        // Every passenger gets the same names and document date; only the birth date and document
        // number vary.
        mapOf(R.id.etFirstName to "Ivan", R.id.etLastName to "Petrov", R.id.etBirthday to birthDate, R.id.etDocumentNumber to documentNumber, R.id.etDocumentDate to "01.01.2030")
            .forEach { (id, text) -> passengerForm.findViewById<EditText>(id).setText(text) }
        // Tapping the gender field opens a list dialog, and the latest dialog's first item is
        // picked.
        click(passengerForm.findViewById(R.id.genderView))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
    }

    /** The booking form, once the order is opened and shown. */
    private fun bookingForm(booking: AssistedBookingActivity): View {
        // The router is read from the application, as in router().
        val router = (booking.application as TravelApp).appRouter
        // A non-empty fare line shows that the order has been opened and displayed.
        waitFor { (router.currentOverlay() as? BookingFragment)?.view?.findViewById<TextView>(R.id.fareView)?.text?.isNotEmpty() == true }
        return router.currentOverlay()!!.requireView()
    }

    /** Buys the stand-in's offer of an assisted gate from the ticket: the booking activity it starts. */
    private fun startAssistedBooking(): AssistedBookingActivity {
        // Touching the lazy property sets up the main activity first, so it is there to start the
        // booking activity.
        activity
        // Registers the booking hosts on this server before the launcher makes any request.
        server.mockBookingHosts()
        val svo = Location("SVO", "Sheremetyevo", "Moscow")
        val ist = Location("IST", "Istanbul Airport", "Istanbul")
        val ayt = Location("AYT", "Antalya Airport", "Antalya")
        // The assisted gate's offer has a price in the unified currency, a price in roubles, no
        // included baggage and an order id.
        val offer = TicketOffer(
            "offer-1", GateInfo(GateId("2"), "Skyway Tickets", isAssisted = true, carrierIata = "TK"),
            Price(55234.0, Currency.UNIFIED, 4), Price(55234.0, Currency("rub"), 4),
            TicketBaggage.NotIncluded, isCharter = false, orderId = OrderId("offer-order-1"),
        )
        // One itinerary segment: SVO to IST, a 90-minute transfer, then IST to AYT. The three
        // airports are passed with their cities, which the form's ticket line uses.
        val ticket = TicketData(
            "TK413-2024-05-01_TK2412-2024-05-01",
            listOf(ItinerarySegment(listOf(
                flight(svo, ist, "2024-05-01T09:00", "2024-05-01T12:30"),
                SegmentStep.Transfer(Duration.ofMinutes(90), ist, ist, emptyList()),
                flight(ist, ayt, "2024-05-01T14:00", "2024-05-01T15:30"),
            ))),
            offer, null, TicketOfferType.MAIN, listOf(offer), null, null,
            listOf(airport("SVO", "Sheremetyevo", "Moscow", "in Moscow"), airport("IST", "Istanbul Airport", "Istanbul", "in Istanbul"), airport("AYT", "Antalya Airport", "Antalya", "in Antalya")),
        )
        // A search from MOW to AYT for two adults, one child and one infant, matching the four
        // passenger rows the form shows.
        val params = SearchParams.Builder()
            .addSegment(Segment().apply { origin = "MOW"; originType = 1; destination = "AYT"; destinationType = 2; date = "2024-05-01" })
            .passengers(Passengers(2, 1, 1))
            .tripClass("Y")
            .currency("rub")
            .build()
        val getSearchInfo = GetSearchInfoUseCase(object : TicketSearchInfoDataSource {
            // The search finished one minute ago, within the 15 minutes after which the composer
            // refuses to buy.
            override fun get() = TicketSearchInfo(SearchId("search-1"), params.toV2(), LocalDateTime.now().minusMinutes(1), Marker("m"), "results", null)
        })
        // Both calls return the same fixed ticket, whatever the sign or offer type.
        val dataSource = object : TicketDataSource {
            override fun observe(sign: String, offerType: TicketOfferType): Observable<TicketData> = Observable.just(ticket)
            override fun get(sign: String, offerType: TicketOfferType) = ticket
        }
        // The router gets the app's own router and buy repository, so the booking overlays land
        // where router() reads them.
        val router = TicketDetailsRouter(
            app.appRouter(), app.buyRepository(), GetBuyUrlUseCase(app.appBuildInfo()),
            GetCurrentTicketUseCase(CurrentTicketRepository(), dataSource), app.searchDashboard()
        )
        // Statistics read the same data source and search info as the launcher.
        val statistics = TicketStatisticsInteractor(
            app.statisticsTracker(), TicketStatistics(app.statisticsTracker()), TicketInfoStatesRepository(TicketInfoStatesDataSource()),
            CurrentTicketRepository(), dataSource, getSearchInfo
        )
        // The launcher, its params composer and the statistics all share one getSearchInfo.
        val launcher = TicketBookingLauncher(
            router, TicketBuyParamsComposer(app.buyRepository(), getSearchInfo, subscriptionId = null), statistics,
            app.userIdentificationPrefs(), getSearchInfo
        )

        // Any error reaching the subscriber is turned into an AssertionError.
        launcher.startBooking(ticket, offer).subscribe({}, { throw AssertionError(it) })
        var started: android.content.Intent? = null
        // The main screen has started the onboarding first.
        waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == AssistedBookingActivity::class.java.name }?.also { started = it } != null }
        // Builds the booking activity from the caught intent itself, so it gets the extras the
        // launcher put in.
        return Robolectric.buildActivity(AssistedBookingActivity::class.java, started).setup().get()
    }
}
