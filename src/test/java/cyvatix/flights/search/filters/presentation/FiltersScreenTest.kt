/*
 * Drives the whole app under Robolectric against a local StubServer. Each test runs a real flight
 * search and waits for it to finish. It then reads the ticket prices off the results list, works
 * the filters overlay, and checks both the count on the apply button and the list that is left.
 * Searches start either from a history entry clicked on the search form's first page or directly
 * through the search dashboard. The UI updates asynchronously, so every step is followed by
 * idle(). List reads go through laidOut(), so that the RecyclerView has real child rows to
 * inspect.
 */
package cyvatix.flights.search.filters.presentation

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.filters.presentation.segment.details.SegmentFiltersFragment
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment
import ru.cyvatix.ui.activity.MainActivity

/** The results' filters screen, opened from the results list of a search on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FiltersScreenTest {

    /**
     * Port 0 lets the server take any free port, which is then reached through server.url. JUnit
     * builds a new instance for each test, so each test gets its own started server, which
     * tearDown stops.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * The activity is lazy, so it is built on its first use. In searchFromHistory that is the
     * first idle(), which comes after the search API has been pointed at the server and the
     * history item has been stored.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Runs the posted main-thread work first, then the fragment transactions it queued. Without
     * this, currentScreen() and currentOverlay() would still report the previous fragment.
     */
    private fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    private fun laidOut(list: RecyclerView): RecyclerView {
        // A RecyclerView under Robolectric creates no rows until it is measured and laid out. A
        // fixed 1080 px width and a 20000 px height give every row of these short lists room to
        // become a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    /**
     * Only rows bound to the laid-out children are returned, in adapter order.
     */
    private fun rows(list: RecyclerView): List<View> = laidOut(list).let { (0 until it.childCount).map(it::getChildAt) }

    /** The prices of the results list, once the filtered results have come to [count] tickets. */
    private fun shownPrices(screen: View, count: Int): List<String> {
        // Polls up to 100 times, sleeping 50 ms between tries, for about five seconds in all. If
        // the count is never reached, the last read is returned, so the caller's assertion reports
        // the number actually shown.
        var prices = emptyList<String>()
        repeat(100) {
            idle()
            prices = rows(screen.findViewById(R.id.recyclerView)).map { it.findViewById<TextView>(R.id.tvTicketPrice).text.toString() }
            if (prices.size == count) return prices
            Thread.sleep(50)
        }
        return prices
    }

    private fun awaitSearch() {
        // The sign identifies the search the dashboard is currently running. requireNotNull throws
        // if no search has been started.
        val sign = requireNotNull(app.searchDashboard().getCurrentSearchSign())
        // Blocks until a status with isTerminated arrives. After 20 seconds without one, the
        // timeout fails the test.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        idle()
    }

    private fun openFilters(results: View): View {
        results.findViewById<View>(R.id.filterButton).performClick()
        idle()
        // The cast throws if the filter button did not open a FiltersFragment as the current
        // overlay.
        return (activity.appRouter.currentOverlay() as FiltersFragment).requireView()
    }

    /** Puts [route] on [dates] into the history, searches it again from the history page and gives the results screen. */
    private fun searchFromHistory(route: String, dates: String): View {
        // Points the search API at the local server, so every search in the test is answered by
        // it.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // blockingGet waits for the insert to finish, so the history page can list the entry.
        app.historyRepository().addItemToHistory(HistoryItemDbModel(route, route, dates, 1, 0, 0, "Y", 5_000, 1_000)).blockingGet()
        idle()
        val pager = (activity.appRouter.currentScreen() as SearchFormFragment).requireView().findViewById<ViewPager>(R.id.searchFormPager)
        // Page 0 of the pager holds the history list, and the page view carries its index as its
        // tag.
        pager.currentItem = 0
        idle()
        val list = pager.findViewWithTag<View>(0).findViewById<RecyclerView>(R.id.recyclerView)
        // Waits up to about five seconds for the history list to fill. Once it has items, the
        // remaining iterations do nothing.
        repeat(100) { if (list.adapter!!.itemCount == 0) { Thread.sleep(50); idle() } }
        val history = laidOut(list)
        // Clicking the first history row launches its search again, which opens the results
        // screen.
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        awaitSearch()
        return (activity.appRouter.currentScreen() as SimpleSearchingFragment).requireView()
    }

    /**
     * Gathers texts depth-first, walking down every ViewGroup. A CheckBox is a TextView, so its
     * label is included as well.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `a multi-city search lists all its tickets, and its filters name all their carriers`() {
        val results = searchFromHistory("KZN-MOW,MOW-AYT,MOW-LED", "2027-01-07,2027-01-09,2027-01-11")
        // The stub answers this three-leg search with six tickets.
        assertEquals(6, shownPrices(results, 6).size)
        // Flattens the texts of every filters row, so carrier names are found whatever row they
        // sit in.
        val filters = rows(openFilters(results).findViewById(R.id.rlFiltersList)).flatMap(::texts)
        assertTrue(filters.toString(), filters.containsAll(listOf("Aeroflot", "Pobeda", "Turkish Airlines")))
    }

    @Test
    fun `from the history's Moscow - Antalya search, direct flights only in the filters leaves the direct ticket in the results`() {
        val results = searchFromHistory("MOW-AYT", "2027-02-02")
        // The direct ticket (Pobeda, from Vnukovo) is the cheaper one, so first.
        val allPrices = shownPrices(results, 2)
        assertEquals(2, allPrices.size)

        val filters = openFilters(results)
        // The apply button counts the tickets that the current filter settings pass.
        assertEquals("Show 2 tickets", filters.findViewById<TextView>(R.id.btnApply).text.toString())
        // firstNotNullOf throws if no row holds the stop-overs box.
        val direct = rows(filters.findViewById(R.id.rlFiltersList)).firstNotNullOf { it.findViewById<CheckBox>(R.id.cbMinimumStopovers) }
        assertEquals("Direct flights only", direct.text.toString())
        direct.performClick()
        idle()
        assertTrue(direct.isChecked)
        // Checking the box narrows two tickets to one before anything is applied.
        assertEquals("Show 1 tickets", filters.findViewById<TextView>(R.id.btnApply).text.toString())

        filters.findViewById<View>(R.id.btnApply).performClick()
        idle()
        // Applying closes the filters overlay.
        assertEquals(null, activity.appRouter.currentOverlay())
        // The one ticket left must be the cheaper direct one, which the unfiltered list showed
        // first.
        assertEquals(listOf(allPrices.first()), shownPrices(results, 1))
    }

    @Test
    fun `filters applied to a route are offered to its next search, whose row applies them again`() {
        val results = searchFromHistory("MOW-AYT", "2027-02-02")
        assertEquals(2, shownPrices(results, 2).size)
        val filters = openFilters(results)
        val rows = rows(filters.findViewById(R.id.rlFiltersList))
        // On a route's first search no row offers an applyButton, so there are no filters yet to
        // carry over.
        assertTrue(rows.none { it.findViewById<View>(R.id.applyButton) != null })
        rows.firstNotNullOf { it.findViewById<CheckBox>(R.id.cbMinimumStopovers) }.performClick()
        filters.findViewById<View>(R.id.btnApply).performClick()
        idle()

        // Going back leaves the results screen, so the search form is current again, which
        // searchFromHistory's cast needs.
        activity.onBackPressed()
        val again = searchFromHistory("MOW-AYT", "2027-02-02")
        assertEquals(2, shownPrices(again, 2).size)
        val next = openFilters(again)
        // The applyButton row re-applies the filters saved from the previous search of this route.
        rows(next.findViewById(R.id.rlFiltersList)).firstNotNullOf { it.findViewById<TextView>(R.id.applyButton) }.performClick()
        idle()
        assertEquals("Show 1 tickets", next.findViewById<TextView>(R.id.btnApply).text.toString())
        next.findViewById<View>(R.id.btnApply).performClick()
        // No idle() is needed after the click here, because shownPrices idles on each try.
        assertEquals(1, shownPrices(again, 1).size)
    }

    @Test
    fun `an open-jaw search's filters list its legs, a leg opens its own filters, and its departure airport checked there narrows the results`() {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        idle()
        val params = SearchParams.Builder().addSegment("MOW", "AYT", "2027-02-02").addSegment("IST", "MOW", "2027-02-09")
            .passengers(Passengers(1, 0, 0)).tripClass("Y").build()
        params.segments.forEach { it.originType = 1; it.destinationType = 1 }
        // startSearch can return null, and requireNotNull turns that into a failure at this point.
        val sign = requireNotNull(app.searchDashboard().startSearch(params, SearchSource.SearchForm))
        // Opens the results screen directly as the only screen in the search tab. awaitSearch then
        // finds the search through the dashboard's current sign.
        activity.appRouter.openScreen(SearchingFragmentFactory.createFragment(sign), tab = searchTab, isSingleScreenInStack = true)
        idle()
        awaitSearch()
        val results = (activity.appRouter.currentScreen() as SimpleSearchingFragment).requireView()
        val allPrices = shownPrices(results, 2)
        assertEquals(2, allPrices.size)

        val filters = openFilters(results)
        val legs = rows(filters.findViewById(R.id.rlFiltersList)).mapNotNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
        assertTrue(legs.toString(), legs.containsAll(listOf("Moscow - Antalya", "Istanbul - Moscow")))
        // Clicking a leg's row opens that leg's own filters as a SegmentFiltersFragment overlay.
        rows(filters.findViewById(R.id.rlFiltersList)).first { it.findViewById<TextView>(R.id.tvTitle)?.text == "Moscow - Antalya" }.performClick()
        idle()
        val leg = (activity.appRouter.currentOverlay() as SegmentFiltersFragment).requireView()
        val legRows = rows(leg.findViewById(R.id.rlFiltersList))
        // The leg's departure airports: Vnukovo (direct) and Sheremetyevo (via Istanbul); only Vnukovo checked keeps the direct ticket.
        legRows.flatMap { row -> (row as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
            .first { it.findViewById<TextView>(R.id.tvTitle)?.text == "VKO" && it.findViewById<CheckBox>(R.id.checkBox) != null }
            .performClick()
        idle()
        // Applying the leg's filters hands them back to the screen-wide filters.
        leg.findViewById<View>(R.id.btnApply).performClick()
        idle()
        // Applying in the leg returns to the FiltersFragment overlay instead of closing all
        // filters.
        assertTrue(activity.appRouter.currentOverlay() is FiltersFragment)
        // The main apply button's count already reflects the leg's airport filter.
        assertEquals("Show 1 tickets", filters.findViewById<TextView>(R.id.btnApply).text.toString())
        filters.findViewById<View>(R.id.btnApply).performClick()
        idle()
        assertEquals(1, shownPrices(results, 1).size)
    }
}
