/*
 * Drives the assisted booking activity end to end under Robolectric, against a local StubServer to
 * which the booking, places and feedback hosts are redirected. Each test opens the activity with
 * fixed init params and waits for the form, then fills in the passengers and contacts. It then
 * walks the overlays the app router shows: booking form, insurances, services, payment and the
 * success screens. Helpers advance the clock before each click, drain the main looper after each
 * action, and poll conditions with a ten-second deadline, because network answers arrive off the
 * main thread. Per-order hooks on the server (payment, threeDs, priceRise) decide how each payment
 * is answered.
 */
package cyvatix.flights.booking.assisted.flow

import cyvatix.flights.booking.assisted.assistedBookingInitParams
import cyvatix.flights.booking.assisted.fillPassengers
import cyvatix.flights.booking.assisted.mockBookingHosts
import cyvatix.flights.booking.assisted.testAirports
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.android.controller.ActivityController
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.landafen.stubserver.StubServer
import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.additionalbaggage.AdditionalBaggageFragment
import cyvatix.flights.booking.assisted.booking.BookingFragment
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.insurance.InsurancesFragment
import cyvatix.flights.booking.assisted.orderdetails.OrderDetailsFragment
import cyvatix.flights.booking.assisted.payment.PaymentFragment
import cyvatix.flights.booking.assisted.services.ServicesFragment
import cyvatix.flights.booking.assisted.success.view.AssistedPaymentSuccessfulFragment
import cyvatix.flights.booking.paymentsuccess.impl.view.PaymentSuccessFragment
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.profile.auth.impl.ui.AuthFragment
import android.widget.RatingBar
import com.google.firebase.analytics.FirebaseAnalytics
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.navigation.hotelsTab
import ru.cyvatix.ui.activity.MainActivity
import cyvatix.flights.booking.assisted.ticket.TicketFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.ui.views.TextInputLayout
import ru.cyvatix.utils.PriceUtil

/**
 * The booking of an offer, run in its activity against the stand-in booking server: Moscow to
 * Antalya through Istanbul for 2 adults, a child and an infant, fare Standard (63519.1 RUB).
 */
@RunWith(RobolectricTestRunner::class)
class AssistedBookingFlowTest {

    /**
     * Port 0 lets the system pick a free port, and mockBookingHosts reads the real one from url.
     */
    private val server = StubServer(port = 0).start()
    /**
     * Kept as a field so that a new intent can be delivered to the same running activity.
     */
    private lateinit var controller: ActivityController<AssistedBookingActivity>

    @Before
    fun setUp() {
        // Must run before any activity is built, so that its first requests already go to this
        // server.
        server.mockBookingHosts()
    }

    @After
    fun tearDown() {
        // Resets the global MockHostParams so that later tests in the same process do not reach a
        // stopped server.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `checking an insurance unchecks its incompatible one and proceeding keeps the checked one`() {
        val activity = openBooking()
        // Rows by category: "cancel" (popular), "cancel-lite" (default), "accident" (relevant).
        click(switches(activity)[0])
        click(switches(activity)[1])
        // Checking cancel-lite unchecks cancel, which is incompatible with it, and accident stays
        // off.
        assertEquals(listOf(false, true, false), switches(activity).map { it.isChecked })

        click(activity.findAll<View>(R.id.proceedButton).single())

        // Proceeding saves only the checked insurance and moves on to the services.
        assertEquals(listOf("cancel-lite"), activity.component.insurancesRepository.getInsurances().map { it.id })
        assertTrue(router(activity).currentOverlay() is ServicesFragment)
    }

    @Test
    fun `the checked services go to payment, where an unpaid card ends on the failed payment`() {
        val activity = openBooking()
        click(activity.findAll<View>(R.id.proceedButton).single())
        // Proceeding from the insurances with none checked, then waiting until the three service
        // switches have loaded.
        waitFor { router(activity).currentOverlay() is ServicesFragment && switches(activity).size == 3 }
        // Sorted by type: online check-in (199), SMS about cancellation (99), refund guarantee (690).
        click(switches(activity)[0])
        click(activity.findAll<View>(R.id.proceedButton).single())
        // Only the checked service is saved when proceeding.
        assertEquals(listOf("check-in"), activity.component.additionalServicesRepository.getAdditionalServices().map { it.id })
        waitFor { router(activity).currentOverlay() is PaymentFragment }

        val payment = router(activity).currentOverlay()!!.requireView()
        // Fare 63519.1 plus check-in 199 gives 63718.1.
        assertEquals("Total: " + PriceUtil.formatPriceInCurrency(63718.1, "rub"), payment.findViewById<TextView>(R.id.totalPriceView).text.toString())
        // Paying with empty fields fails local validation, so no status is shown.
        click(payment.findViewById(R.id.payButton))
        // An empty card is not sent: its fields show errors and nothing is paid.
        assertEquals("", payment.findViewById<TextView>(R.id.paymentStatusView).text.toString())

        type(payment, R.id.cardNumberTextInput, "4111111111111111")
        type(payment, R.id.expirationDateTextInput, "0330")
        type(payment, R.id.securityCodeTextInput, "123")
        type(payment, R.id.cardholderNameTextInput, "IVAN PETROV")
        click(payment.findViewById(R.id.payButton))
        // The server was not told to take this order's payment, so the payment ends in the failure
        // status.
        waitFor { payment.findViewById<TextView>(R.id.paymentStatusView).text.startsWith("The payment did not") }
    }

    @Test
    fun `bags are chosen up to the number on offer, each at its own price, and kept when done`() {
        val activity = openBooking()
        // Opened on top once the booking has reached the insurances.
        router(activity).openOverlay(AdditionalBaggageFragment(), animated = false)
        // A hand bag for each of the 3 passengers with a seat, then the two checked bags for each.
        waitFor { activity.findAll<View>(R.id.plusButton).size == 9 }
        // Index 3 is the first passenger's first checked-bag counter, which comes after the three
        // hand-bag rows.
        val firstCheckedBag = 3
        // Three taps but a count of 2, because the counter stops at the number of bags on offer.
        repeat(3) { click(activity.findAll<View>(R.id.plusButton)[firstCheckedBag]) }
        assertEquals("2", activity.findAll<TextView>(R.id.countView)[firstCheckedBag].text.toString())

        click(activity.findAll<View>(R.id.proceedButton).single())

        val bags = activity.component.additionalBaggageRepository.getAdditionalBaggage()
        // The two bags are priced separately, 2500 for the first and 3500 for the second.
        assertEquals(listOf(2500.0, 3500.0), bags.map { it.price.value })
        // Both are passenger 0's 1PC23 bags, and the set collapses them into one pair.
        assertEquals(setOf(0 to "1PC23"), bags.map { it.passengerIndex to it.info.allowance.value }.toSet())
        assertTrue(router(activity).currentOverlay() is InsurancesFragment)
    }

    @Test
    fun `the order details name the fare, the passengers and the chosen insurance with the total`() {
        val activity = openBooking()
        // Checks the first insurance (cancel), then goes through the services without any to the
        // payment.
        click(switches(activity)[0])
        click(activity.findAll<View>(R.id.proceedButton).single())
        waitFor { router(activity).currentOverlay() is ServicesFragment && switches(activity).size == 3 }
        click(activity.findAll<View>(R.id.proceedButton).single())
        waitFor { router(activity).currentOverlay() is PaymentFragment }
        click(router(activity).currentOverlay()!!.requireView().findViewById(R.id.orderDetailsLinkView))

        val details = (router(activity).currentOverlay() as OrderDetailsFragment).requireView()
        fun text(id: Int) = details.findViewById<TextView>(id).text.toString()
        // The passenger count includes all four travellers, infant too.
        assertEquals(listOf("Fare: Standard", "Passengers: 4", "Extras: Insurance"), listOf(text(R.id.fareView), text(R.id.passengersView), text(R.id.extrasView)))
        // The fare and the insurance for the 4 passengers (790 each).
        assertEquals("Total: " + PriceUtil.formatPriceInCurrency(66679.1, "rub"), text(R.id.totalPriceView))
    }

    @Test
    fun `the ticket screen shows the order's segment, its two flights and the layover`() {
        val activity = openBooking()
        router(activity).openOverlay(TicketFragment(), animated = false)
        // Four adapter items: the segment, its two flights and the layover between them.
        waitFor { (router(activity).currentOverlay() as? TicketFragment)?.ticketAdapter?.itemCount == 4 }
    }

    @Test
    fun `a booking the server does not answer shows the failure and stays on the form`() {
        val activity = openForm()
        // With the server stopped, the book request cannot connect.
        server.stop()
        click(activity.findAll<View>(R.id.bookButton).single())
        waitFor { activity.findAll<TextView>(R.id.bookingStatusView).single().text.toString() == "The order could not be booked. Try again." }
        assertTrue(router(activity).currentOverlay() is BookingFragment)
    }

    @Test
    fun `a second tap on Book while the order is booking books it once, so Back from the insurances shows the form`() {
        val activity = openForm()
        val book = activity.findAll<View>(R.id.bookButton).single()
        // Each tap follows a one-second clock advance, so neither is filtered by elapsed time, yet
        // only one booking must result.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        book.performClick()
        click(book)
        waitFor { router(activity).currentOverlay() is InsurancesFragment }
        // Lets any late work from the second tap finish before Back is pressed.
        Thread.sleep(500)
        idle()

        // Back from the insurances must reveal the booking form directly.
        activity.onBackPressed()
        idle()
        assertTrue(router(activity).currentOverlay() is BookingFragment)
    }

    @Test
    fun `a paid order opens the payment success screen, which names the tickets' e-mail, reports its opening and offers sign-in`() {
        val (activity, screen) = payPaidOrder()
        // The e-mail typed on the form is shown on the success screen.
        assertEquals("The tickets will be sent to ivan@example.com", screen.findViewById<TextView>(R.id.paymentSuccessEmailTextView).text.toString())
        assertTrue("payment_success_opened" in FirebaseAnalytics.getInstance(activity).loggedEvents.map { it.name })
        // No flight search is behind this booking, so there is no hotels promo.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.paymentSuccessHotelsPromoView).visibility)
        // No profile has been saved, so the signed-in group is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.authorizationBlockLoggedInGroup).visibility)

        click(screen.findViewById(R.id.authorizationBlockLogInButton))
        assertTrue(router(activity).currentOverlay() is AuthFragment)
    }

    @Test
    fun `a signed-in user's payment success shows the booking kept in the account instead of the sign-in`() {
        // A profile saved before paying makes the success screen treat the user as signed in.
        ProfileStorage(AppComponent.get().sharedPreferences()).saveProfile(Profile("user-1", false, "Ivan Petrov"), "vk")
        val (_, screen) = payPaidOrder()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.authorizationBlockLoggedInGroup).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.authorizationBlockNotLoggedInGroup).visibility)
    }

    @Test
    fun `the hotels promo offers the flight search's destination and opens the Hotels tab on its city with its dates and adults`() {
        // The hotels host and, below, the search host point at the stub server too, so the search
        // and the hotel list are answered locally.
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)
        // A round trip IST–MOW–IST, 1 to 8 May 2027, for three adults. Its destination, dates and
        // adults feed the promo and the hotels form.
        val search = SearchParams.Builder()
            .addSegment(Segment().apply { origin = "IST"; destination = "MOW"; date = "2027-05-01" })
            .addSegment(Segment().apply { origin = "MOW"; destination = "IST"; date = "2027-05-08" })
            .passengers(Passengers(3, 0, 0)).tripClass("Y").currency("rub").build()
        SearchApiImpl.invalidateConfigs(AppComponent.get().defaultServiceConfig().copy(hostUrl = server.url))
        // The search starts before the payment, so the success screen can find it and show the
        // promo.
        AppComponent.get().searchDashboard().startSearch(search, SearchSource.SearchForm)
        // The main activity is set up first, so there is a screen to return to when the booking
        // activity finishes.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val (activity, screen) = payPaidOrder()
        val promo = screen.findViewById<View>(R.id.paymentSuccessHotelsPromoView)
        waitFor { promo.visibility == View.VISIBLE }
        assertEquals("Find a hotel in Moscow for your trip", screen.findViewById<TextView>(R.id.paymentSuccessHotelsPromoTextView).text.toString())

        click(promo)
        // Tapping the promo finishes the booking activity.
        waitFor { activity.isFinishing }
        // Back on the main screen, the Hotels tab opens on its search form with the trip's city, dates and adults.
        main.pause().resume()
        idle()
        // The Hotels tab must be the current tab.
        assertEquals(hotelsTab, main.get().appRouter.navigator?.tabsNavigation?.currentTab())
        val form = main.get().appRouter.currentScreen()!!.requireView()
        assertEquals(
            listOf("Moscow", "Check-in: Sat, 1 May", "Check-out: Sat, 8 May", "3 guests"),
            listOf(R.id.destinationText, R.id.checkInText, R.id.checkOutText, R.id.guestsText).map { form.findViewById<TextView>(it).text.toString() },
        )
        form.findViewById<View>(R.id.searchButton).performClick()
        val hotels = { main.get().appRouter.currentScreen()!!.view?.findViewById<RecyclerView>(R.id.hotelsList)?.adapter?.itemCount ?: 0 }
        // Waits until the results list holds the two hotels the server returns.
        waitFor { hotels() == 2 }
        assertEquals("Hotels in Moscow", main.get().appRouter.currentScreen()!!.requireView().findViewById<TextView>(R.id.resultsTitle).text.toString())
    }

    @Test
    fun `the older payment success screen sends the purchase's rating and comment, then Done leaves the booking`() {
        val activity = openForm()
        router(activity).openOverlay(AssistedPaymentSuccessfulFragment(), animated = false)
        idle()
        // A rating of 4 and a comment, which the server records as a rating and comment pair.
        activity.findAll<RatingBar>(R.id.buyReviewRatingBar).single().rating = 4f
        activity.findAll<EditText>(R.id.buyReviewCommentInput).single().setText("Quick and clear")
        click(activity.findAll<View>(R.id.buyReviewSendButton).single())
        waitFor { activity.findAll<TextView>(R.id.buyReviewStatusView).single().text.toString() == "Thank you for your review!" }
        assertEquals(listOf(4 to "Quick and clear"), server.reviews)

        click(activity.findAll<View>(R.id.doneButton).single())
        // Done finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a changed price shows the new total, and Pay confirms it and pays the order at it`() {
        val activity = openServices()
        val orderId = activity.component.initDataRepository.getInitData().orderId
        // The server takes payment only for this order, and priceRise adds 1000 to the total.
        server.payment = { it == orderId }
        server.priceRise = { 1000.0 }
        val payment = pay(activity)
        val status = payment.findViewById<TextView>(R.id.paymentStatusView)
        waitFor { status.text.startsWith("The price has changed") }
        // 63519.1 plus 1000 gives 64519.1, since nothing else was chosen.
        assertEquals("The price has changed: the total is now ${PriceUtil.formatPriceInCurrency(64519.1, "rub")}. Tap Pay to pay it.", status.text.toString())

        // The second Pay confirms the new price and pays the order.
        click(payment.findViewById(R.id.payButton))
        waitFor { router(activity).currentOverlay() is PaymentSuccessFragment }
        assertTrue("price_change_confirmed" in FirebaseAnalytics.getInstance(activity).loggedEvents.map { it.name })
    }

    @Test
    fun `a payment that asks for 3-D Secure opens the bank's page, whose return to the booking pays the order`() {
        val activity = openServices()
        val orderId = activity.component.initDataRepository.getInitData().orderId
        server.payment = { it == orderId }
        // threeDs makes the payment answer ask for 3-D Secure for this order.
        server.threeDs = { it == orderId }
        pay(activity)
        var bankPage: String? = null
        // The bank page is opened as an external ACTION_VIEW intent, and its URL is captured from
        // the next started activity.
        waitFor { bankPage = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString; bankPage != null }

        // The user passes the bank's page, which sends them back to the booking.
        val page = URL(bankPage).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header, which is the return link into the
        // booking, can be read.
        page.instanceFollowRedirects = false
        // Delivered as a new intent to the running activity, as a browser's return would be.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))))
        waitFor { router(activity).currentOverlay() is PaymentSuccessFragment }
        assertTrue("payment_3ds_submit" in FirebaseAnalytics.getInstance(activity).loggedEvents.map { it.name })
    }

    @Test
    fun `after a declined payment, back to the services and Continue pays the order without adding its extras again`() {
        val activity = openServices()
        // Check-in is chosen, so it is added before the declined payment.
        click(switches(activity)[0])
        val declined = pay(activity)
        waitFor { declined.findViewById<TextView>(R.id.paymentStatusView).text.startsWith("The payment did not") }

        val orderId = activity.component.initDataRepository.getInitData().orderId
        // From now on the server takes this order's payment.
        server.payment = { it == orderId }
        activity.onBackPressed()
        idle()
        waitFor { router(activity).currentOverlay() is ServicesFragment }
        pay(activity)
        // Still only check-in: continuing again did not add it a second time.
        assertEquals(listOf("check-in"), activity.component.additionalServicesRepository.getAdditionalServices().map { it.id })
        waitFor { router(activity).currentOverlay() is PaymentSuccessFragment }
    }

    /** Books the order, has the stand-in take its payment, pays by card and returns the payment success screen. */
    private fun payPaidOrder(): Pair<AssistedBookingActivity, View> {
        val activity = openServices()
        val orderId = activity.component.initDataRepository.getInitData().orderId
        server.payment = { it == orderId }
        pay(activity)
        waitFor { router(activity).currentOverlay() is PaymentSuccessFragment }
        return activity to router(activity).currentOverlay()!!.requireView()
    }

    /** The booking, booked from the form and gone on from the insurances to the services. */
    private fun openServices(): AssistedBookingActivity {
        val activity = openBooking()
        click(activity.findAll<View>(R.id.proceedButton).single())
        waitFor { router(activity).currentOverlay() is ServicesFragment && switches(activity).size == 3 }
        return activity
    }

    /** From the services, Continue to the payment, where the card is typed and Pay tapped: the payment screen. */
    private fun pay(activity: AssistedBookingActivity): View {
        click(activity.findAll<View>(R.id.proceedButton).single())
        waitFor { router(activity).currentOverlay() is PaymentFragment }
        val payment = router(activity).currentOverlay()!!.requireView()
        type(payment, R.id.cardNumberTextInput, "4111111111111111")
        type(payment, R.id.expirationDateTextInput, "0330")
        type(payment, R.id.securityCodeTextInput, "123")
        type(payment, R.id.cardholderNameTextInput, "IVAN PETROV")
        click(payment.findViewById(R.id.payButton))
        return payment
    }

    /**
     * The router belongs to the TravelApp application, and its current overlay is the screen on
     * top.
     */
    private fun router(activity: AssistedBookingActivity) = (activity.application as TravelApp).appRouter

    /** The booking form over the opened order, with the passengers and contacts filled in. */
    private fun openForm(): AssistedBookingActivity {
        val intent = AssistedBookingActivity.createIntent(RuntimeEnvironment.getApplication(), assistedBookingInitParams(airports = testAirports))
        controller = Robolectric.buildActivity(AssistedBookingActivity::class.java, intent).setup()
        val activity = controller.get()
        // The fare text appears once the init request has answered, which means the form is ready.
        waitFor { activity.findAll<TextView>(R.id.fareView).singleOrNull()?.text?.isNotEmpty() == true }
        // Passports go straight into the repository instead of through the passenger forms.
        activity.component.bookingParamsRepository.fillPassengers()
        activity.findAll<EditText>(R.id.emailInput).single().setText("ivan@example.com")
        activity.findAll<EditText>(R.id.phoneInput).single().setText("+79001234567")
        return activity
    }

    /** Booked from the form, the order goes on to the insurances. */
    private fun openBooking(): AssistedBookingActivity {
        val activity = openForm()
        click(activity.findAll<View>(R.id.bookButton).single())
        // Three switches mean the insurance list has loaded.
        waitFor { router(activity).currentOverlay() is InsurancesFragment && switches(activity).size == 3 }
        return activity
    }

    private fun switches(activity: AssistedBookingActivity) = activity.findAll<SwitchCompat>(R.id.toggleSwitch)

    private fun click(view: View) {
        // Moves the clock a second ahead before each click, so clicks are spaced as a user's would
        // be.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    private fun type(root: View, inputId: Int, text: String) {
        root.findViewById<TextInputLayout>(inputId).editText!!.setText(text)
        idle()
    }

    private fun idle() {
        // Runs every task queued on the main looper, including those posted by background network
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Uses real time, not the shadow clock, because background threads need real time to
        // answer. Fails with "timed out" after ten seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // The sleep lets background threads work, and idle then runs whatever they posted.
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Reified wrapper that passes T's class to the lookup below.
     */
    private inline fun <reified T : View> AssistedBookingActivity.findAll(id: Int): List<T> =
        findAll(id, T::class.java)

    /** The views with [id] under the top screen, in layout order, after a layout pass. */
    private fun <T : View> AssistedBookingActivity.findAll(id: Int, type: Class<T>): List<T> {
        // With no overlay on top there is nothing to search, so the result is empty.
        val root = router(this).currentOverlay()?.view ?: return emptyList()
        // Measuring and laying out at 1080 by 1920 makes RecyclerViews create their item views,
        // which otherwise may not be in the tree yet.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val found = mutableListOf<T>()
        fun visit(view: View) {
            // Depth-first from the root, so matches come in layout order, and the type check keeps
            // only views of type T.
            if (view.id == id && type.isInstance(view)) found += type.cast(view)!!
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(root)
        return found
    }
}
