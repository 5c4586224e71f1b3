/*
 * Drives the app's main activity under Robolectric against a StubServer: each test points the
 * hotels host at it, searches from the Hotels tab, opens one hotel from the results, then checks
 * the text of the hotel screen's segments, of the screens that open from it, or of the analytics
 * events it sends. openHotel sets the search through the SDK's preferences, waits on the search
 * stream for finished results and taps the row with the given name. segmentText and assertSegments
 * read rows back by forcing a layout. The event tests add an interceptor to the app's tracker
 * before opening; it collects HotelAnalytics events into a shared list, which awaitSent polls.
 */
package com.calbelor.ui.screen.hotel.main

import android.view.View
import android.widget.RadioGroup
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.di.NetworkComponent
import com.calbelor.core.R
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsFragment
import com.landafen.stubserver.StubServer
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsInterceptor
import cyvatix.common.statistics.api.StatisticsParam
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.ui.activity.MainActivity

/** A hotel opened from the Hotels tab's results on the stand-in server: the segments of its screen, and its analytics. */
@RunWith(RobolectricTestRunner::class)
class HotelSegmentsFromStartTest {

    /**
     * Started when each test instance is built and stopped in tearDown, so each test method gets
     * its own running server.
     */
    private val server = StubServer().start()
    /**
     * Built only on first access. In openHotel the host preference and search parameters are set
     * before this line first runs, so MainActivity starts with them in place.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() = server.stop()

    /**
     * Each round drains the main looper and pending fragment transactions before checking done. It
     * gives up silently after 100 rounds of 50 ms sleeps, so callers assert afterwards. With done
     * = { true } it runs exactly one round.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            activity.supportFragmentManager.executePendingTransactions()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Searches [city] from May 10 to 12, 2027 from the Hotels tab, and opens the hotel [name] of its results ([beforeOpening] then). */
    private fun openHotel(city: String, name: String, beforeOpening: () -> Unit = {}): RecyclerView {
        // Sends requests made through the hotels host to the StubServer; the tests that redirect
        // the host later read this same preference.
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)
        val preferences = CalbelorSdkComponent.get().searchPreferences()
        // single() fails the test if autocomplete returns no city or more than one.
        val destination = NetworkComponent.get().calbelorApi().autocomplete(city).blockingGet().cities.single().city
        // copy keeps the other search parameters. The dates give two nights, which the analytics
        // test divides by: $342 over 2 nights is $171 per day.
        preferences.searchParams = preferences.searchParams.copy(
            destinationData = DestinationData.City(destination),
            calendarData = CalendarData(LocalDate.of(2027, 5, 10), LocalDate.of(2027, 5, 12)),
        )
        // Switching tabs shows the search screen; the single idle round below commits its fragment
        // before its view is looked up.
        activity.findViewById<BottomBar>(ru.cyvatix.base.R.id.bottomBar).selectedItemId = ru.cyvatix.base.R.id.bb_hotels_tab
        idleUntil { true }
        // Subscribed before the tap so no emission is missed. skip(1) drops the stream's first
        // emission, and takeUntil completes at the first finished Results, which
        // awaitTerminalEvent then waits for.
        val search = CalbelorSdkComponent.get().searchRepository().searchStream.skip(1)
            .takeUntil { (it as? Search.Results)?.isFinished == true }.test()
        activity.appRouter.currentScreen()!!.requireView().findViewById<View>(R.id.searchButton).performClick()
        // On timeout this returns without failing; the test then fails later, when the results
        // rows are looked up.
        search.awaitTerminalEvent(20, TimeUnit.SECONDS)
        val results = activity.appRouter.currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.hotelsList)
        idleUntil { results.childCount > 0 }
        // Runs once the results rows are laid out but before the tap. Tests use it to redirect the
        // host or to scroll the list.
        beforeOpening()
        // Only rows that are laid out are children, so the named row must be on screen. single
        // fails if no row has that name, or more than one does.
        results.children().single { it.findViewById<TextView>(android.R.id.text1).text.toString() == name }.performClick()
        idleUntil { activity.appRouter.currentOverlay() is HotelFragment }
        return segments()
    }

    /**
     * Fails with a ClassCastException if the top overlay is not a HotelFragment.
     */
    private fun segments(): RecyclerView = (activity.appRouter.currentOverlay() as HotelFragment).requireView().findViewById(R.id.hotelSegments)

    private fun ViewGroup.children(): List<View> = (0 until childCount).map(::getChildAt)

    /**
     * Hidden views and empty TextViews add nothing, so expected strings list only the visible
     * texts, in depth-first child order.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
        this is ViewGroup -> children().flatMap { it.texts() }
        else -> emptyList()
    }

    /** The texts of the segment at [position], joined. */
    private fun RecyclerView.segmentText(position: Int): String {
        // scrollToPosition only requests a scroll. The measure and layout that follow bind the row
        // right away, so its view holder exists; if none is bound the result is "".
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        return findViewHolderForAdapterPosition(position)?.itemView?.texts()?.joinToString(" | ").orEmpty()
    }

    /** Waits until the screen shows [count] segments, and checks the texts of those at [positions]. */
    private fun RecyclerView.assertSegments(count: Int, positions: List<Int>, expected: List<String>) {
        // While the adapter holds a different number of rows, this yields an empty list, so a
        // screen that is still loading never matches expected.
        fun texts() = if (adapter!!.itemCount == count) positions.map { segmentText(it) } else emptyList()
        idleUntil { texts() == expected }
        // Checked again after polling, so on failure the message shows the last texts read.
        assertEquals(expected, texts())
    }

    @Test
    fun `a New York hotel shows its kind, times, amenities, room amenities, reviews summary and the search's other hotels, which open`() {
        openHotel("New York", "Hudson Park Hotel").assertSegments(
            count = 9,
            positions = listOf(0, 2, 3, 4, 5, 6, 7, 8),
            expected = listOf(
                "No photos of this hotel yet",
                "356 W 58th St",
                "Rating 86 of 100 · 1,250 reviews",
                HUDSON_PARK_REVIEWS,
                "About the hotel | Hotel | Check-in from 15:00, check-out until 11:00",
                "Room amenities · Standard Queen | Private bathroom | Double bed | Wi-Fi | TV",
                "Hotel amenities | Parking | Restaurant | Fitness | Reception 24h",
                "More hotels of this search | Bowery Lofts  ★★★ | Midtown Single Inn  ★★ | Battery View  ★★★★★",
            ),
        )
        // findViewById searches only bound rows. The suggestions row was laid out when
        // assertSegments read position 8.
        val suggestions = segments().findViewById<ViewGroup>(R.id.suggestionsList)
        // The first suggestion is Bowery Lofts, the first hotel in the expected "More hotels" row.
        suggestions.getChildAt(0).performClick()
        fun shownHotel() = (activity.appRouter.currentOverlay() as HotelFragment).requireView().findViewById<TextView>(R.id.hotelName).text.toString()
        idleUntil { shownHotel() == "Bowery Lofts" }
        assertEquals("Bowery Lofts", shownHotel())
    }

    @Test
    fun `a tapped review opens the detailed reviews at its gate, whose other gates show theirs and whose footer opens the gate's page`() {
        val segments = openHotel("New York", "Hudson Park Hotel")
        // Laying out position 4 binds the reviews row, so reviewsList can be found and tapped.
        segments.assertSegments(count = 9, positions = listOf(4), expected = listOf(HUDSON_PARK_REVIEWS))
        segments.findViewById<ViewGroup>(R.id.reviewsList).getChildAt(0).performClick()
        idleUntil { activity.appRouter.currentOverlay() is DetailedReviewsFragment }
        val list = activity.appRouter.currentOverlay()!!.requireView().findViewById<RecyclerView>(R.id.detailedReviewsList)
        // Lays out each position in turn, so rows further down are bound and read too.
        fun rows() = (0 until list.adapter!!.itemCount).map { list.segmentText(it) }
        assertEquals(
            listOf(
                "Hudson Park Hotel: 86 of 100 | 1,250 reviews; here those of 3 sites",
                "Reviews on | Booking Hub | RoomDeal | StayNow",
                "StayNow guests score it 9.0 of 10 in 2 reviews",
                "Maria · 14 Apr 2027 · 10/10 | The rooftop bar alone is worth it.",
                "Jonas · 30 Dec 2026 · 8/10 | Breakfast could be better.",
                "All reviews on StayNow",
            ),
            rows(),
        )
        // Taps the first gate, Booking Hub. The first two rows (header and gate selector) are not
        // compared again after the switch.
        list.findViewById<RadioGroup>(R.id.reviewsGates).getChildAt(0).performClick()
        idleUntil { true }
        assertEquals(
            listOf(
                "Booking Hub guests score it 8.5 of 10 in 2 reviews",
                "Anna · 2 Mar 2027 · 9/10 | Quiet rooms a short walk from Central Park.",
                "Tom · 18 Jan 2027 · 8/10 | Friendly staff, small but clean room.",
                "All reviews on Booking Hub",
            ),
            rows().drop(2),
        )
        // Position 5 is the footer. Its page opens as an external activity, whose intent the
        // activity shadow records.
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertEquals("https://booking-hub.example/hotels/101/reviews", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun `reviews that can't be loaded give way to the error row, whose retry loads them`() {
        val host = CoreDeveloperComponent.get().developerPreferences().hotelsHost
        // The host is redirected only after the results have loaded, so the search succeeds but
        // the reviews loaded after opening fail.
        val segments = openHotel("New York", "Bowery Lofts") { host.set("http://127.0.0.1:1/") }
        // With the reviews failed the screen has 4 rows, the last being the error row with its
        // retry.
        segments.assertSegments(count = 4, positions = listOf(0, 2, 3), expected = listOf("No photos of this place yet", "222 Bowery", "Try again"))
        // Restored before the retry so the reload reaches the server and the full 9 segments
        // appear.
        host.set(server.url)
        segments.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        segments.assertSegments(
            count = 9,
            positions = listOf(4),
            expected = listOf(
                "What guests say: 78 of 100 from 310 reviews | Sam · 20 Mar 2027 · 8/10 · RoomDeal | Lively area, noisy at night." +
                    " | Eva · 5 Feb 2027 · 9/10 · StayNow | Spacious loft with a kitchen.",
            ),
        )
    }

    @Test
    fun `a Moscow hostel's segments are titled as a hostel's`() {
        openHotel("Moscow", "Arbat Hostel").assertSegments(
            count = 9,
            positions = listOf(0, 5, 6, 7, 8),
            expected = listOf(
                "No photos of this hostel yet",
                "About the hostel | Hostel | Check-in from 13:00, check-out until 11:00",
                "Room amenities · Private Twin | Twin beds | Wi-Fi",
                "Hostel amenities | Laundry | Reception 24h",
                "More hotels of this search | Tverskaya Residence  ★★★★",
            ),
        )
    }

    /** The hotel screen's events that reached the app's tracker, each with its params by name. */
    private val hotelEvents = CopyOnWriteArrayList<Pair<StatisticsEvent, Map<Any, Any?>>>()

    /**
     * The cast fails if the app's tracker is not a CompositeTracker. Must run before openHotel, or
     * HotelOpened is missed.
     */
    private fun trackHotelEvents() {
        (AppComponent.get().statisticsTracker() as CompositeTracker).addInterceptor(object : StatisticsInterceptor {
            override fun intercept(chain: StatisticsInterceptor.Chain): Map<StatisticsEvent, Map<StatisticsParam, Any?>> {
                // Keeps only events whose classes are nested in HotelAnalytics. Custom param keys
                // are replaced by their names so awaitSent can look them up by string; other keys
                // stay as they are.
                chain.events.filterKeys { it.javaClass.enclosingClass == HotelAnalytics::class.java }.forEach { (event, params) ->
                    hotelEvents += event to params.mapKeys { (it.key as? StatisticsParam.CustomParam)?.name ?: it.key }
                }
                // Passes every event on unchanged, so collecting them does not alter what the
                // tracker sends.
                return chain.proceed(chain.events)
            }
        })
    }

    /** The [params] of the last [event] sent, once it is. */
    private fun awaitSent(event: StatisticsEvent, vararg params: String): List<Any?> {
        // If the event never arrives, last throws NoSuchElementException. Names missing from the
        // sent params give null.
        idleUntil { hotelEvents.any { it.first == event } }
        return hotelEvents.last { it.first == event }.second.let { sent -> params.map { sent[it] } }
    }

    @Test
    fun `opening a hotel, switching it into the favorites, booking it and closing it send the hotel screen's events to the app's tracker`() {
        trackHotelEvents()
        // Sends HotelOpened, which the assertion below waits for.
        openHotel("New York", "Hudson Park Hotel")
        val screen = (activity.appRouter.currentOverlay() as HotelFragment).requireView()
        // Its three gates' offers, the cheapest RoomDeal's at $342 for the two nights.
        assertEquals(
            listOf("101", "Hudson Park Hotel", "20857", "New York", 3, 342, 171, "results", "USD"),
            awaitSent(
                HotelAnalytics.HotelOpened, "hotel_id", "hotel_name", "city_id", "city_name", "partners_count", "min_offer_price_usd",
                "min_offer_price_per_day", "referrer", "search_params_currency",
            ),
        )
        // The screen takes taps once it shows the hotel's content, which may come after the opening is reported.
        val book = screen.findViewById<TextView>(R.id.mainActionButton)
        // The button's price is the cheapest offer over the two nights, $342 / 2 = $171. Waiting
        // for it means the content that takes taps is shown.
        idleUntil { book.text.toString() == "Book for $171" }
        screen.findViewById<View>(R.id.favoriteButton).performClick()
        // Called with no param names, this only waits for the event and returns an empty list.
        awaitSent(HotelAnalytics.FavoriteAdded)

        book.performClick()
        idleUntil { activity.appRouter.currentOverlay() is BookingConfirmFragment }
        activity.appRouter.currentOverlay()!!.requireView().findViewById<View>(R.id.bookingGoToGate).performClick()
        assertEquals(
            listOf("RoomDeal", true, "hotel", 342, 171, "Standard Queen", "breakfast", false),
            awaitSent(
                HotelAnalytics.BookingOpened, "click_gate_name", "select_lowest_price", "select_referrer", "select_offer_price",
                "select_day_price", "select_room_type", "select_food", "click_repeat",
            ),
        )

        // Closes the booking confirmation and the hotel screen together; closing the hotel screen
        // is what sends HotelClosed.
        activity.appRouter.closeAllOverlaysImmediately()
        // The best offer showed its free cancellation chip; the hotel is still a favorite.
        assertEquals(listOf(true, "cancellation", true), awaitSent(HotelAnalytics.HotelClosed, "upsale_showed", "upsale_type", "actual_in_favorites"))
        // Compares the whole list, so it also checks that each event was sent once, in this order.
        assertEquals(
            listOf(HotelAnalytics.HotelOpened, HotelAnalytics.FavoriteAdded, HotelAnalytics.BookingOpened, HotelAnalytics.HotelClosed),
            hotelEvents.map { it.first },
        )
    }

    @Test
    fun `a sold-out hotel's events tell its price as sold out, and no upsale`() {
        trackHotelEvents()
        // The last of the results, scrolled to.
        openHotel("New York", "Battery View") {
            // Laying out the last results row binds Battery View, so openHotel's tap finds it
            // among the children.
            activity.appRouter.currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.hotelsList).run { segmentText(adapter!!.itemCount - 1) }
        }
        assertEquals(listOf("sold_out", 0, ""), awaitSent(HotelAnalytics.HotelOpened, "price_highlighted", "offers_count", "best_offer_gate_name"))
        // The screen's content, with the best offer that the closing reports, may come after the opening is reported.
        val segments = (activity.appRouter.currentOverlay() as HotelFragment).requireView().findViewById<RecyclerView>(R.id.hotelSegments)
        // Waits for the segments so that the closing reports the loaded screen rather than one
        // still loading.
        idleUntil { segments.adapter!!.itemCount > 0 }
        activity.appRouter.closeAllOverlaysImmediately()
        assertEquals(listOf(false, "none"), awaitSent(HotelAnalytics.HotelClosed, "upsale_showed", "upsale_type"))
    }

    private companion object {
        /**
         * The reviews segment's text, shared by the first two tests, for position 4 of the Hudson
         * Park Hotel screen.
         */
        const val HUDSON_PARK_REVIEWS = "What guests say: 86 of 100 from 1,250 reviews" +
            " | Maria · 14 Apr 2027 · 10/10 · StayNow | The rooftop bar alone is worth it." +
            " | Anna · 2 Mar 2027 · 9/10 · Booking Hub | Quiet rooms a short walk from Central Park." +
            " | Li · 11 Feb 2027 · 7/10 · RoomDeal | Good location, slow lifts."
    }
}
