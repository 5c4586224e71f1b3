/*
 * Runs searches through the form's code path into the Flights tab and checks the
 * SimpleSearchingFragment that shows them. search() starts a search on the dashboard, opens the
 * searching screen or hands the search to the one already open, waits for the search to end and
 * for the title to fill in, then returns the screen's root view. The second test stops the server
 * before pointing the engine at its url, so its search fails.
 */
package ru.cyvatix.screen.searching

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.results.ui.ResultsV2Fragment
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
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.ui.activity.MainActivity

/** The SDK build's searching screen in the Flights tab, over v2 searches on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SimpleSearchingFragmentTest {

    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * Built lazily, so useHost runs before the activity starts.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Points the engine at [hostUrl]; its service graph is rebuilt, so once per test, before the app starts (the search form takes the engine at the start). */
    private fun useHost(hostUrl: String) {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = hostUrl))
    }

    private fun search(origin: String, destination: String): View {
        val params = SearchParams.Builder().addSegment(origin, destination, "2024-05-01").passengers(Passengers(1, 0, 0)).tripClass("Y").build()
        params.segments.single().apply { originType = 1; destinationType = 1 }
        // requireNotNull fails the test if the dashboard starts no search.
        val sign = requireNotNull(app.searchDashboard().startSearch(params, SearchSource.SearchForm))
        // As the search form's router does: a screen that takes new searches gets this one, else a new searching screen opens.
        val current = activity.appRouter.currentScreen()
        if (current is OnNewSearchHandler) {
            current.onNewSearch()
        } else {
            activity.appRouter.openScreen(SearchingFragmentFactory.createFragment(sign), tab = searchTab, isSingleScreenInStack = true)
        }
        idle()
        // The cast fails the test if any other screen is on top.
        val screen = activity.appRouter.currentScreen() as SimpleSearchingFragment
        // Blocks until the search's status is terminated, failing after 20 seconds.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        idle()
        // The list shows the search's filtered results, which its filters make off the main thread.
        repeat(200) { if (app.searchResultRepository().get(sign) != null && screen.requireView().findViewById<TextView>(R.id.resultsTitle).text.isEmpty()) { Thread.sleep(25); idle() } }
        return screen.requireView()
    }

    private fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    private fun shownPrices(screen: View): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates its rows only once it is laid out, so it is measured and placed
        // at 1080 by 4000 pixels to bind the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Every child is expected to be a ticket row that carries a price text.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTicketPrice).text.toString() }
    }

    @Test
    fun `a search from the form runs in the searching screen until its tickets show with prices, and the next search takes its place`() {
        useHost(server.url)
        val screen = search("MOW", "LED")
        assertEquals(View.GONE, screen.findViewById<ProgressBar>(R.id.searchingProgress).visibility)
        // The title joins the two codes with an en dash.
        assertEquals("MOW – LED", screen.findViewById<TextView>(R.id.resultsTitle).text)
        val prices = shownPrices(screen)
        assertEquals(3, prices.size)
        // Each price must be rub followed by digits; on failure the message lists the prices.
        assertTrue(prices.toString(), prices.all { it.matches(Regex("rub \\d+")) })

        val next = search("MOW", "AYT")
        // It is the same view instance, so the second search went to the open screen through
        // onNewSearch instead of opening a new one.
        assertTrue(next === screen)
        assertEquals("MOW – AYT", next.findViewById<TextView>(R.id.resultsTitle).text)
        val result = GetSearchResultUseCase(app.searchResultRepository())(requireNotNull(app.searchDashboard().getCurrentSearchSign()))
        // The rows shown match the current search's ticket count.
        assertEquals(result.tickets.size, shownPrices(next).size)
        // Only one results child fragment exists, so the old results were replaced rather than
        // stacked.
        assertEquals(1, (activity.appRouter.currentScreen() as SimpleSearchingFragment).childFragmentManager.fragments.count { it is ResultsV2Fragment })
    }

    @Test
    fun `a search that fails stops the progress and shows no tickets`() {
        // The url is read before stopping, so the engine is sent to a port where nothing listens.
        val closedHost = server.url
        server.stop()
        useHost(closedHost)
        val screen = search("MOW", "LED")
        // The progress is hidden once the failed search terminates.
        assertEquals(View.GONE, screen.findViewById<ProgressBar>(R.id.searchingProgress).visibility)
        assertEquals(emptyList<String>(), shownPrices(screen))
    }
}
