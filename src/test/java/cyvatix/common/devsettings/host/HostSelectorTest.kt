/*
 * Exercises the developer settings' search host end to end. It covers the selector screen's
 * options, how picking one changes the default service config's host, and where the flight
 * searches that follow go. Each test starts its own StubServer, which tearDown stops, and builds
 * MainActivity lazily on first use. The helpers idle the main looper, run pending fragment
 * transactions and walk the fragment tree to reach screens. awaitResults blocks on the search
 * status stream, then checks both the stored results and the Flights tab's list.
 */
package cyvatix.common.devsettings.host

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.landafen.stubserver.StubServer
import cyvatix.common.devsettings.host.domain.model.Host
import cyvatix.common.devsettings.host.ui.HostSelectorFragment
import cyvatix.common.devsettings.ui.DevSettingsFragment
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.home.devsettings.DevSettingsRouter
import cyvatix.profile.home.devsettings.DevSettingsViewModel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.ui.activity.MainActivity

/** The developer settings' search host, from the app's start: its selector screen, and the search that follows a change. */
@RunWith(RobolectricTestRunner::class)
class HostSelectorTest {

    /**
     * Every test instance starts its own server; tearDown stops it after each test, and test three
     * also stops it midway.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * Because the activity is lazy, it is built on first use. In the history test, that first use
     * comes after the history entry is stored.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Runs queued main-thread tasks, then any fragment transactions they queued, so the views
     * looked up next exist.
     */
    private fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * The reified type lets filterIsInstance pick the screen by class. single throws if the tree
     * holds no fragment of that class, or several.
     */
    private inline fun <reified F : Fragment> screen(): F = descendants(activity.supportFragmentManager.fragments).filterIsInstance<F>().single()

    private fun descendants(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { descendants(it.childFragmentManager.fragments) }

    /**
     * The options are the RadioButton children of hostOptions, in layout order. The assertions
     * read the custom host row first and the app's own host second.
     */
    private fun options(selector: View): List<RadioButton> =
        selector.findViewById<LinearLayout>(R.id.hostOptions).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) as RadioButton } }

    /** Opens the Info tab's developer settings and their search host selector, and gives its view. */
    private fun openHostSelector(): View {
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        idle()
        DevSettingsViewModel(DevSettingsRouter(ProfileFeatureComponent.get().navControllerHolder)).onDevSettingsClicked()
        idle()
        // Clicking the search host row in dev settings opens HostSelectorFragment.
        screen<DevSettingsFragment>().requireView().findViewById<View>(R.id.dev_settings_search_host).performClick()
        idle()
        return screen<HostSelectorFragment>().requireView()
    }

    @Test
    fun `the dev settings open the search host selector, whose custom host the search then uses until the app's own is picked`() {
        val selector = openHostSelector()
        // The app's own flight engine host is the second option's label.
        val own = app.hostsConfig().flightEngineHost
        assertEquals("Search host", selector.findViewById<TextView>(R.id.hostSelectorTitle).text.toString())
        // Before any custom URL is set, the first option reads "Custom host (not set)". It is
        // unchecked and cannot be picked, and the app's own host is checked.
        assertEquals(listOf("Custom host (not set)" to false, own to true), options(selector).map { it.text.toString() to it.isChecked })
        assertFalse(options(selector)[0].isEnabled)

        // Applying a URL relabels the first option with it, checks it, and makes it the default
        // service config's host.
        selector.findViewById<EditText>(R.id.customHostInput).setText(server.url)
        selector.findViewById<View>(R.id.customHostApply).performClick()
        idle()
        assertEquals(listOf(server.url to true, own to false), options(selector).map { it.text.toString() to it.isChecked })
        assertEquals(server.url, app.defaultServiceConfig().hostUrl)

        // Picking the own host unchecks the custom option but keeps its URL, and now enables it.
        // It also makes the own host the default again.
        options(selector)[1].performClick()
        idle()
        assertEquals(listOf(server.url to false, own to true), options(selector).map { it.text.toString() to it.isChecked })
        assertTrue(options(selector)[0].isEnabled)
        assertEquals(own, app.defaultServiceConfig().hostUrl)
    }

    @Test
    fun `a host picked after the start is where the search form's next search goes, Moscow to Sochi`() {
        // The entry is stored before the first idle(), which builds the activity, and blockingGet
        // waits for the insert to finish.
        app.historyRepository().addItemToHistory(
            HistoryItemDbModel("mow-aer", "MOW-AER", "2027-02-05", 1, 0, 0, "Y", 5_000, 1_000)
        ).blockingGet()
        idle()
        // The search's singletons are made by now; the host selector's repository then picks the stand-in server.
        val dashboard = app.searchDashboard()
        // The dashboard was taken before the switch, and it is passed to awaitResults so the
        // search sign is read from that same instance.
        app.hostRepository().selectHost(Host(server.url))

        // The cast fails if the current screen is not the search form.
        val pager = (activity.appRouter.currentScreen() as SearchFormFragment).requireView().findViewById<ViewPager>(R.id.searchFormPager)
        // Page 0 holds the history list, which is found below by the page's view tag 0.
        pager.currentItem = 0
        idle()
        val history = pager.findViewWithTag<View>(0).findViewById<RecyclerView>(R.id.recyclerView)
        // The history loads asynchronously, so this polls up to 100 times, 50 ms apart (about 5
        // s), idling in between. If the list is still empty, the lines below fail.
        repeat(100) { if (history.adapter!!.itemCount == 0) { Thread.sleep(50); idle() } }
        // Measuring and laying out at phone size creates the first row's view holder, so it can be
        // clicked.
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        history.layout(0, 0, 1080, 1920)
        // Tapping the stored MOW-AER history row starts a search with its parameters.
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        awaitResults(dashboard)
    }

    @Test
    fun `a host picked while the results show keeps them on the Flights tab, and the form's next search goes to it`() {
        // A second server receives the host picked while results show. The finally block stops it
        // even when an assertion fails.
        val chosen = StubServer(port = 0).start()
        try {
            // Saved simple search parameters fill the form, so the search button searches MOW to
            // AER on that date.
            SearchParamsStorage(app.sharedPreferences(), Gson()).saveSimpleSearchParams(
                SearchParams.Builder().addSegment("MOW", "AER", "2027-02-05").passengers(Passengers(1, 0, 0)).tripClass("Y").currency("rub").build(), true
            )
            idle()
            // The first search goes to server, selected through the repository without opening the
            // selector.
            app.hostRepository().selectHost(Host(server.url))
            searchButton().performClick()
            idle()
            awaitResults()

            val selector = openHostSelector()
            selector.findViewById<EditText>(R.id.customHostInput).setText(chosen.url)
            selector.findViewById<View>(R.id.customHostApply).performClick()
            idle()
            // After server stops, assertResultsShown still passes, so the results stay without
            // another answer from it.
            server.stop()

            activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_search_tab
            idle()
            assertResultsShown()
            // Back leaves the results for the search form. With server stopped, the next search
            // can only succeed through chosen.
            activity.onBackPressed()
            idle()
            searchButton().performClick()
            idle()
            awaitResults()
        } finally {
            chosen.stop()
        }
    }

    /**
     * The search button is taken from the simple search view held by SearchFormPagerAdapter,
     * reached through the pager's adapter.
     */
    private fun searchButton(): View = (activity.appRouter.currentScreen() as SearchFormFragment).requireView()
        .findViewById<ViewPager>(R.id.searchFormPager).let { (it.adapter as SearchFormPagerAdapter).simpleSearchView }.findViewById(R.id.searchButton)

    /** Waits for the search just started to end, then checks that the results list its Moscow to Sochi tickets with prices. */
    private fun awaitResults(dashboard: SearchDashboard = app.searchDashboard()) {
        // The current search sign identifies the search to wait for. requireNotNull fails when no
        // search has started.
        val sign = requireNotNull(dashboard.getCurrentSearchSign())
        // Blocks until a status reports that the search has terminated, or fails with a timeout
        // after 20 seconds.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        // The results must hold exactly one distinct ticket signature for that date; duplicates of
        // it collapse in the set.
        assertEquals(setOf("SU1120-2027-02-05"), GetSearchResultUseCase(app.searchResultRepository())(sign).tickets.map { it.signature }.toSet())
        idle()
        assertResultsShown()
    }

    /** Checks that the Flights tab shows the Moscow to Sochi results, their tickets with prices. */
    private fun assertResultsShown() {
        val searching = activity.appRouter.currentScreen() as SimpleSearchingFragment
        val title = { searching.requireView().findViewById<TextView>(R.id.resultsTitle).text.toString() }
        // The list shows the search's filtered results, which its filters make off the main thread.
        repeat(200) { if (title().isEmpty()) { Thread.sleep(25); idle() } }
        // The title joins the two codes with an en dash and spaces.
        assertEquals("MOW – AER", title())
        val list = searching.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A 4000-pixel height lays out many rows, so the price check covers every ticket row that
        // fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val prices = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTicketPrice).text.toString() }
        // The list must not be empty, and each price must be "rub", a space and digits. On failure
        // the message shows the list.
        assertTrue(prices.toString(), prices.isNotEmpty() && prices.all { it.matches(Regex("rub \\d+")) })
    }
}
