/*
 * Runs end-to-end tests of the Flights tab search form in a Robolectric MainActivity, with a local
 * StubServer answering places and search requests. The helpers build on each other. simplePage
 * starts the app and returns the form's simple page. pick types into the open airport picker and
 * taps a row. searchFromForm stores the parameters as the last simple search and taps Search.
 * awaitResults blocks until the search ends and its title shows. Because the activity is lazy,
 * each test can redirect hosts and the search configuration before the app starts. tearDown stops
 * the server and clears the host override.
 */
package ru.cyvatix.screen.searchform

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.airportselector.autocompleteairport.view.SelectAirportFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerView
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.ui.activity.MainActivity

/** The Flights tab's search form, from the app's start: its simple page's pickers and a search against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SearchFormTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server on a free port.
     */
    private val server = StubServer(port = 0).start()
    /**
     * The app's dependency graph, used here to reach the repositories, preferences and search
     * configuration directly.
     */
    private val app = AppComponent.get()
    /**
     * Created on first use. Anything set before simplePage or searchFromForm is therefore already
     * in place when the app starts.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() {
        server.stop()
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
    }

    private fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    /** Starts the app (its Flights tab opens) and gives the search form's simple page. */
    private fun simplePage(): View {
        idle()
        val form = activity.appRouter.currentScreen() as SearchFormFragment
        val pager = form.requireView().findViewById<ViewPager>(R.id.searchFormPager)
        // The pager is expected to open on item 1, the simple page. Item 0 holds the history list
        // that later tests switch to.
        assertEquals(1, pager.currentItem)
        return (pager.adapter as SearchFormPagerAdapter).simpleSearchView
    }

    /** The list of the airport picker that the form opened, laid out. */
    private fun pickerList(): RecyclerView {
        idle()
        // Measured and laid out at 1080 by 1920 so that the list has child views that can be
        // searched and tapped.
        val list = (activity.appRouter.currentOverlay() as SelectAirportFragment).requireView().findViewById<RecyclerView>(R.id.rvAirports)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /** Types [query] in the open airport picker and taps the row of [iata] once the places service has listed it. */
    private fun pick(query: String, iata: String) {
        idle()
        (activity.appRouter.currentOverlay() as SelectAirportFragment).requireView().findViewById<EditText>(R.id.etAirportQuery).setText(query)
        // Polls up to 100 times, 50 ms each. Each pass lays the list out again so that newly
        // listed rows become children, then looks for the row whose tvIata shows iata.
        var row: View? = null
        repeat(100) {
            if (row == null) {
                Thread.sleep(50)
                val list = pickerList()
                row = (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.tvIata)?.text?.toString() == iata }
            }
        }
        // Throws if the row never appeared, which fails the test.
        requireNotNull(row).performClick()
        idle()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun `a search from the form runs to the searching screen, whose tickets show with prices`() {
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to server.url.removePrefix("http://").trimEnd('/'))
        MockHostParams.shouldMockHost = true
        // Copies the default service configuration with only hostUrl changed, so search requests
        // go to the local server.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        val page = simplePage()

        // Tapping Search before an origin is chosen is expected to show a toast instead of
        // starting a search.
        page.findViewById<View>(R.id.searchButton).performClick()
        assertEquals("Choose where you fly from", ShadowToast.getTextOfLatestToast())

        page.findViewById<View>(R.id.originView).performClick()
        pick("Mosc", "MOW")
        page.findViewById<View>(R.id.destinationView).performClick()
        pick("Saint", "LED")
        assertEquals("MOW", text(page.findViewById(R.id.originView), R.id.tvDirectionIata))
        assertEquals(listOf("MOW", "LED"), listOf(R.id.originView, R.id.destinationView).map { text(page.findViewById(it), R.id.tvDirectionIata) })

        page.findViewById<View>(R.id.departureDateView).performClick()
        idle()
        // Uses today plus 10 days, so the date stays selectable whenever the test runs.
        val departure = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }.time
        (activity.appRouter.currentOverlay() as CalendarPickerFragment).requireView()
            .findViewById<CalendarPickerView>(R.id.calendarPickerView).selectDate(departure)
        idle()
        val departureText = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(departure)
        // The first child of the date view is expected to show the chosen date as yyyy-MM-dd.
        assertEquals(departureText, (page.findViewById<ViewGroup>(R.id.departureDateView).getChildAt(0) as TextView).text)

        page.findViewById<View>(R.id.searchButton).performClick()
        val screen = awaitResults()
        assertEquals("MOW – LED", text(screen, R.id.resultsTitle))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // A height of 4000 lays out more ticket rows than a single screen would.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val prices = (0 until list.childCount).map { text(list.getChildAt(it), R.id.tvTicketPrice) }
        // Every price must read "rub" followed by digits. The list of prices is the failure
        // message.
        assertTrue(prices.toString(), prices.isNotEmpty() && prices.all { it.matches(Regex("rub \\d+")) })
    }

    @Test
    fun `a tap on the history page searches that route again`() {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // blockingGet waits for the history write, so the history page has the item to load.
        app.historyRepository().addItemToHistory(
            HistoryItemDbModel("mow-led", "MOW-LED", "2027-02-01", 1, 0, 0, "Y", 5_000, 1_000)
        ).blockingGet()
        simplePage()
        val pager = (activity.appRouter.currentScreen() as SearchFormFragment).requireView().findViewById<ViewPager>(R.id.searchFormPager)
        // Switches to page 0, the history page, which is found by its tag 0.
        pager.currentItem = 0
        idle()
        val list = pager.findViewWithTag<View>(0).findViewById<RecyclerView>(R.id.recyclerView)
        // History loads asynchronously, so this polls until the adapter has rows.
        repeat(100) { if (list.adapter!!.itemCount == 0) { Thread.sleep(50); idle() } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("MOW – LED", text(awaitResults(), R.id.resultsTitle))
    }

    @Test
    fun `a round trip searched from the form is titled from its origin to its destination`() {
        // For a round trip KZN to MOW and back, the title is expected to use the first segment's
        // origin and destination.
        val params = SearchParams.Builder().addSegment("KZN", "MOW", day(10)).addSegment("MOW", "KZN", day(17))
            .passengers(Passengers(1, 0, 0)).tripClass("Y").currency("rub").build()
        assertEquals("KZN – MOW", text(searchFromForm(params), R.id.resultsTitle))
    }

    @Test
    fun `a finished search from the form is listed on the history page with its cheapest price`() {
        val params = SearchParams.Builder().addSegment("MOW", "LED", day(10)).passengers(Passengers(1, 0, 0)).tripClass("Y").currency("rub").build()
        val results = searchFromForm(params).findViewById<RecyclerView>(R.id.recyclerView)
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        results.layout(0, 0, 1080, 4000)
        // Compares prices by their digits only, so "rub 4500" counts as 4500.
        val cheapest = (0 until results.childCount).map { text(results.getChildAt(it), R.id.tvTicketPrice) }.minBy { it.filter(Char::isDigit).toLong() }
        // The app's next start opens on the form.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val pager = (next.appRouter.currentScreen() as SearchFormFragment).requireView().findViewById<ViewPager>(R.id.searchFormPager)
        pager.currentItem = 0
        val list = pager.findViewWithTag<View>(0).findViewById<RecyclerView>(R.id.recyclerView)
        // Polls up to 200 times, 25 ms each, for the history to load.
        repeat(200) { if (list.adapter!!.itemCount == 0) { Thread.sleep(25); idle() } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("MOW – LED", text(row, R.id.directions))
        // Only the digits are compared, since the two screens may format the price differently.
        assertEquals(cheapest.filter(Char::isDigit), text(row, R.id.priceTextView).filter(Char::isDigit))
    }

    @Test
    fun `back from the results shows the form with the last search, and a second search from it runs`() {
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to server.url.removePrefix("http://").trimEnd('/'))
        MockHostParams.shouldMockHost = true
        val params = SearchParams.Builder().addSegment("MOW", "LED", day(10)).passengers(Passengers(2, 1, 0)).tripClass("Y").currency("rub").build()
        assertEquals("MOW – LED", text(searchFromForm(params), R.id.resultsTitle))

        // Back from the results screen is expected to return to the form.
        activity.onBackPressed()
        val page = simplePage()
        assertEquals(listOf("MOW", "LED"), listOf(R.id.originView, R.id.destinationView).map { text(page.findViewById(it), R.id.tvDirectionIata) })
        assertEquals(day(10), (page.findViewById<ViewGroup>(R.id.departureDateView).getChildAt(0) as TextView).text)
        // Passengers(2, 1, 0) is expected to show as 2 adults and 1 child.
        assertEquals(listOf("2", "1"), listOf(R.id.adultsText, R.id.childrenText).map { text(page, it) })

        page.findViewById<View>(R.id.originView).performClick()
        pick("Kaz", "KZN")
        page.findViewById<View>(R.id.destinationView).performClick()
        pick("Mosc", "MOW")
        page.findViewById<View>(R.id.searchButton).performClick()
        assertEquals("KZN – MOW", text(awaitResults(), R.id.resultsTitle))
    }

    @Test
    fun `a tap on the Flights tab over its results shows the form with the last search`() {
        val params = SearchParams.Builder().addSegment("KZN", "MOW", day(12)).passengers(Passengers(1, 0, 0)).tripClass("Y").currency("rub").build()
        assertEquals("KZN – MOW", text(searchFromForm(params), R.id.resultsTitle))

        // Selecting the Flights tab while its results are shown is expected to return to the form.
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_search_tab
        val page = simplePage()
        assertEquals(listOf("KZN", "MOW"), listOf(R.id.originView, R.id.destinationView).map { text(page.findViewById(it), R.id.tvDirectionIata) })
    }

    private fun day(daysFromToday: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromToday) }.time)

    /** Starts the app with [params] as the simple form's last search, taps Search and gives the results once titled. */
    private fun searchFromForm(params: SearchParams): View {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // Saved before the lazy activity is first touched, so the form starts with these
        // parameters.
        SearchParamsStorage(app.sharedPreferences(), Gson()).saveSimpleSearchParams(params, true)
        simplePage().findViewById<View>(R.id.searchButton).performClick()
        return awaitResults()
    }

    /** The searching screen that a search just opened, once the search has ended and its results show. */
    private fun awaitResults(): View {
        idle()
        // Throws if no search is running, which means the tap did not start one.
        val sign = requireNotNull(app.searchDashboard().getCurrentSearchSign())
        val searching = activity.appRouter.currentScreen() as SimpleSearchingFragment
        // Waits on the search status stream until it reports termination, and throws after 20
        // seconds without it.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        idle()
        // The list shows the search's filtered results, which its filters make off the main thread.
        repeat(200) { if (text(searching.requireView(), R.id.resultsTitle).isEmpty()) { Thread.sleep(25); idle() } }
        return searching.requireView()
    }

    @Test
    fun `the origin picker offers no countries, so no anywhere row, while the destination picker does`() {
        val page = simplePage()
        page.findViewById<View>(R.id.originView).performClick()
        // With no query typed, the origin picker's list is expected to be empty.
        assertEquals(0, pickerList().adapter!!.itemCount)
        // Closes the picker overlay before the next one is opened.
        activity.appRouter.back()
        idle()
        page.findViewById<View>(R.id.destinationView).performClick()
        // The destination picker is expected to show exactly one row before any query.
        assertEquals(1, pickerList().adapter!!.itemCount)
    }
}
