/*
 * Drives the ticket screen end to end under Robolectric on top of TicketFromStartTestBase. Each
 * test runs a history search against the local StubServer, opens a ticket from its results, and
 * then checks what the screen shows and where its buttons lead. Host rewriting through
 * MockHostParams sends chosen request patterns to the stub, and the base's tearDown switches it
 * off again. Dialogs, toasts, started intents and web view loads are read through Robolectric
 * shadows. Every asynchronous result is polled with waitFor, which fails after ten seconds.
 */
package ru.cyvatix.screen.ticket

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.landafen.stubserver.StubServer
import cyvatix.common.browser.BrowserFragment
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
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
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.screen.ticket.presentation.TicketFragment
import ru.cyvatix.ui.activity.MainActivity
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.booking.BookingFragment
import cyvatix.flights.booking.assisted.mockBookingHosts
import cyvatix.flights.booking.assisted.R as BookingR
import ru.cyvatix.navigation.appInfoTab
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.screen.ticket.presentation.SubscriptionTicketFragment
import ru.cyvatix.ui.launch.SubscriptionsLaunchRouter

/**
 * The ticket screen from the app's start: a search of the Flights tab (from its history page)
 * against the stand-in server, a tap on a ticket of its results, then buying it.
 */
@RunWith(RobolectricTestRunner::class)
class TicketScreenFromStartTest : TicketFromStartTestBase() {

    @Test
    fun `a tapped ticket of the results opens its screen with its route, price and agencies, sharing sends its link, and buying opens the agency's link`() {
        // Parsing the stub's url gives its host and port, which is the form the hosts map takes as
        // a replacement.
        val stub = server.url.toHttpUrl()
        // Maps this path pattern, placeholders included, onto the stub's host and port; the base's
        // tearDown turns mocking off and empties the map after the test.
        MockHostParams.hostsMap = mapOf("search.flights-app.example/v1/searches/{s}/{k}/{o}/click" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        val searching = searchFromHistory()
        val results = laidOut(searching.requireView().findViewById(R.id.recyclerView))
        // The cheapest ticket: Pobeda's VKO–LED, sold by Skyway Tickets only (Aeroflot sells SU flights).
        val first = texts(results.getChildAt(0))
        assertEquals("rub 2987", first[0])
        // Keeping only letters and digits drops spaces and separators, so the airports, times and
        // flight duration run together into one comparable string.
        assertEquals("VKO1200LED13351h35min", first[1].filter(Char::isLetterOrDigit))

        results.getChildAt(0).performClick()
        // Idling runs the navigation the click posted; without it currentScreen would still be the
        // searching screen.
        idle()

        val screen = activity.appRouter.currentScreen() as TicketFragment
        // The details list fills asynchronously, so reading its rows before the adapter has items
        // would find none.
        waitFor { screen.requireView().findViewById<RecyclerView>(R.id.rvTicketDetails).adapter!!.itemCount > 0 }
        // A RecyclerView creates its child views only once measured and laid out; the tall
        // 8000-pixel height leaves room for every row.
        val rows = laidOut(screen.requireView().findViewById(R.id.rvTicketDetails))
        val shown = (0 until rows.childCount).map { texts(rows.getChildAt(it)) }
        // The first row is the price block: the price, the agency selling at it, and the agency
        // count.
        assertEquals(listOf("RUB2,987", "Skyway Tickets", "1 agency"), shown[0])
        // The in check needs a row whose texts equal this list exactly; the message prints every
        // row if the check fails.
        assertTrue(shown.toString(), listOf("Moscow → Saint Petersburg", "1.5 hours") in shown)
        // containsAll lets the flight row hold further texts besides these.
        assertTrue(shown.toString(), shown.any { it.containsAll(listOf("Vnukovo VKO", "12:00", "Pulkovo LED", "13:35", "Pobeda")) })
        assertEquals(listOf("Buy for RUB2,987"), texts(screen.requireView().findViewById(R.id.btnBuy)))

        // Sharing sends the site's link to the ticket from the app the user picks.
        screen.requireView().findViewById<View>(R.id.shareButton).performClick()
        var chooser: Intent? = null
        waitFor {
            // nextStartedActivity pops one recorded intent on each call and gives null once none
            // are left, which ends the sequence; any intents before the chooser are consumed and
            // dropped.
            chooser = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the actual share intent in EXTRA_INTENT, and the subject and text are
        // read from that inner intent.
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Look at this ticket", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        val link = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only a prefix and a fragment of the link are checked, because the search id after
        // search_id= differs from run to run.
        assertTrue(link, link.startsWith("https://www.flights-app.example/search/MOW0102LEDY100?t=DP201-2027-02-01&search_id="))
        assertTrue(link, link.contains("&utm_content=ticket&marker=cyvatix_android&"))

        screen.requireView().findViewById<View>(R.id.btnBuy).performClick()
        // Buying opens the browser as an overlay rather than as a screen, so it is currentOverlay
        // that is polled.
        waitFor { activity.appRouter.currentOverlay() is BrowserFragment }
        // The buy repository keeps what the tap bought; its proposal sign and search id are also
        // what the agency link below must carry.
        val buyInfo = app.buyRepository().getBuyInfo()!!
        assertEquals(listOf("Skyway Tickets", "2", "DP201-2027-02-01"), listOf(buyInfo.gateLabel, buyInfo.gateKey.origin, buyInfo.proposalSign))
        val webView = findWebView(activity.appRouter.currentOverlay()!!.requireView())
        // The web view loads asynchronously, and lastLoadedUrl stays null until it has.
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(
            "https://agent2.agencies.example/booking?ticket=${buyInfo.proposalSign}&search=${buyInfo.searchId}&marker=cyvatix_android.history",
            shadowOf(webView).lastLoadedUrl
        )
    }


    @Test
    fun `following the price needs a sign-in, after which the ticket is followed, and unfollowing asks first`() {
        val screen = openCheapestTicket()
        val subscribeText = screen.requireView().findViewById<TextView>(R.id.subscribeText)
        assertEquals("Follow price", subscribeText.text.toString())

        screen.requireView().findViewById<View>(R.id.subscribeButton).performClick()
        // With no profile saved, following asks for a sign-in in a dialog rather than storing the
        // subscription.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val login = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sign in to follow the price of this ticket.", message(login))
        assertNull(app.subscriptionsDBHandler().getTicket("DP201-2027-02-01"))

        // Signing in (here straight into the profile's storage) retries the subscription.
        ProfileStorage(app.sharedPreferences()).saveProfile(Profile("42", name = "Alex Morgan"), "vk")
        // No dialog button is pressed: the screen reacts to the saved profile by itself, and the
        // label change marks the finished follow.
        waitFor { subscribeText.text.toString() == "Following" }
        val stored = app.subscriptionsDBHandler().getTicket("DP201-2027-02-01")!!
        // The stored price and the first segment's origin and destination come from the ticket and
        // from the search's city codes.
        assertEquals(listOf(2987L, "MOW", "LED"), listOf(stored.price, stored.searchParams.segments[0].origin, stored.searchParams.segments[0].destination))

        screen.requireView().findViewById<View>(R.id.subscribeButton).performClick()
        // getLatestDialog keeps returning the sign-in dialog until another is shown, so a
        // different object marks the confirmation.
        waitFor { ShadowDialog.getLatestDialog() != login }
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Stop following the price of this ticket?", message(confirmation))
        // Until the positive button is pressed, the subscription and its label stay as they were.
        assertEquals("Following", subscribeText.text.toString())
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { subscribeText.text.toString() == "Follow price" }
        assertNull(app.subscriptionsDBHandler().getTicket("DP201-2027-02-01"))
        assertEquals("You no longer follow this ticket", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `buying the offer of an assisted agency opens the assisted booking on its form with the order`() {
        // Prepares the stub for the assisted booking's own requests before the ticket is opened.
        server.mockBookingHosts()
        // Moscow – Istanbul: TK 413, sold by Bosphorus Travel (assisted) and Skyway Tickets at the same price, Bosphorus first.
        val screen = openCheapestTicket("MOW-IST")
        screen.requireView().findViewById<View>(R.id.btnBuy).performClick()
        var started: Intent? = null
        waitFor {
            // Intents without a component give null here and are skipped, so only the explicit
            // start of the booking activity matches.
            started = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == AssistedBookingActivity::class.java.name }
            started != null
        }
        // Robolectric does not start the recorded activity on its own, so the test builds it from
        // the captured intent.
        val booking = Robolectric.buildActivity(AssistedBookingActivity::class.java, started).setup().get()
        // The booking form is read from the main activity's router overlay, and a non-empty fare
        // text marks the form as loaded.
        waitFor { (activity.appRouter.currentOverlay() as? BookingFragment)?.view?.findViewById<TextView>(BookingR.id.fareView)?.text?.isNotEmpty() == true }
        val form = activity.appRouter.currentOverlay()!!.requireView()
        assertEquals("SVO Moscow – IST Istanbul, 2027-02-01", form.findViewById<TextView>(BookingR.id.ticketView).text.toString())
        assertEquals("Bosphorus Travel", booking.component.initDataRepository.getInitData().gateInfo.name)
    }

    @Test
    fun `a follow that asked for a sign-in is carried out when the signed-in user comes back to the ticket`() {
        val screen = openCheapestTicket()
        screen.requireView().findViewById<View>(R.id.subscribeButton).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(appInfoTab, activity.appRouter.navigator!!.tabsNavigation!!.currentTab())

        ProfileStorage(app.sharedPreferences()).saveProfile(Profile("42", name = "Alex Morgan"), "vk")
        // Returning to the search tab after the profile is saved triggers the pending follow; the
        // ticket screen is still that tab's current screen.
        activity.appRouter.launch(searchTab)
        idle()
        waitFor { app.subscriptionsDBHandler().getTicket("DP201-2027-02-01") != null }
        val back = activity.appRouter.currentScreen() as TicketFragment
        waitFor { back.requireView().findViewById<TextView>(R.id.subscribeText).text.toString() == "Following" }
    }

    @Test
    fun `a followed ticket's subscribed screen names its agencies`() {
        val stub = server.url.toHttpUrl()
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        // The profile is saved before the ticket opens, so the follow is stored at once with no
        // sign-in dialog.
        ProfileStorage(app.sharedPreferences()).saveProfile(Profile("42", name = "Alex Morgan"), "vk")
        // SU 32, sold by Aeroflot and, dearer, by Skyway Tickets.
        val screen = openCheapestTicket(index = 1)
        screen.requireView().findViewById<View>(R.id.subscribeButton).performClick()
        waitFor { app.subscriptionsDBHandler().getTicket("SU32-2027-02-01") != null }

        // The router is built by hand from the app's components; showTicketDetailsFragment opens
        // the subscribed screen from the stored record.
        SubscriptionsLaunchRouter(app.appRouter(), app.deviceDataProvider(), app.subscriptionsDBHandler(), app.commonSubscriptionsRepository())
            .showTicketDetailsFragment(app.subscriptionsDBHandler().getTicket("SU32-2027-02-01")!!, recordAmbassadorInstall = false)
        idle()
        val subscribed = activity.appRouter.currentScreen() as SubscriptionTicketFragment
        val rows = subscribed.requireView().findViewById<RecyclerView>(R.id.rvTicketDetails)
        waitFor { rows.adapter!!.itemCount > 0 }
        // The first row again holds the price, the agency at that price, and the agency count,
        // here two.
        assertEquals(listOf("RUB4,200", "Aeroflot", "2 agencies"), texts(laidOut(rows).getChildAt(0)))
    }

    /**
     * The non-null assertion fails if the dialog has no standard message view.
     */
    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Searches depth-first. runCatching turns the error from a branch with no web view into null,
     * so firstNotNullOf moves on to the next child. A group with none throws, which its parent
     * also catches; only at the top does the failure reach the test.
     */
    private fun findWebView(view: View): WebView = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findWebView(view.getChildAt(it)) }.getOrNull() }
        else -> error("No web view")
    }
}
