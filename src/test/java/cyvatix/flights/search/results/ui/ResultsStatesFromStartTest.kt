/*
 * Drives the results screen from the app's start through TicketFromStartTestBase. The tests use
 * its helpers searchFromHistory, waitFor, idle, laidOut and texts. They cover three paths: a route
 * with no flights, a host that is down and then back, and filters that remove every ticket.
 */
package cyvatix.flights.search.results.ui

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.filters.presentation.FiltersFragment
import java.net.URI
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticket.TicketFromStartTestBase

/** The results screen's states from the app's start: no tickets, no connection to the search host, filters that leave none. */
@RunWith(RobolectricTestRunner::class)
class ResultsStatesFromStartTest : TicketFromStartTestBase() {

    /**
     * True only for VISIBLE; GONE and INVISIBLE both count as not shown.
     */
    private fun View.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Row count of the results list; the !! fails the test if the adapter is not set yet.
     */
    private fun tickets(screen: View): Int = screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount

    @Test
    fun `Kazan - Antalya finds no flights and says so`() {
        val screen = searchFromHistory("KZN-AYT").requireView()
        waitFor { screen.shown(R.id.noResultsView) }
        // Both texts of the no-results view; the no-internet view stays hidden.
        assertEquals(listOf("No tickets found", "No flights on these dates. Try other dates or airports"), texts(screen.findViewById(R.id.noResultsView)))
        assertFalse(screen.shown(R.id.noInternetView))
    }

    @Test
    fun `a search whose host is down shows the no-internet view, whose retry lists the tickets once the host is back`() {
        // The url is kept so the search and the later restart can reuse its host and port.
        val host = server.url
        server.stop()
        val screen = searchFromHistory("MOW-LED", hostUrl = host).requireView()
        waitFor { screen.shown(R.id.noInternetView) }
        // While the host is down the list stays empty.
        assertEquals(0, tickets(screen))

        // Starts again on the port parsed from the kept url, so the screen's host is reachable
        // again.
        val back = StubServer(port = URI(host).port).start()
        try {
            screen.findViewById<View>(R.id.noInternetView).findViewById<View>(R.id.btnRetry).performClick()
            idle()
            // Waits for the current search to finish before counting rows.
            val sign = requireNotNull(app.searchDashboard().getCurrentSearchSign())
            ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
            // MOW-LED lists three tickets.
            waitFor { tickets(screen) == 3 }
            assertFalse(screen.shown(R.id.noInternetView))
        } finally {
            back.stop()
        }
    }

    @Test
    fun `filters that leave no ticket show the clear-filters row, whose tap resets them`() {
        // Moscow - Antalya on a Tuesday: Pobeda's direct flight without baggage and Aeroflot's via Istanbul with it.
        val screen = searchFromHistory("MOW-AYT", date = "2027-02-02").requireView()
        waitFor { tickets(screen) == 2 }
        screen.findViewById<View>(R.id.filterButton).performClick()
        idle()
        val filters = (activity.appRouter.currentOverlay() as FiltersFragment).requireView()
        // laidOut gives the list its children; firstNotNullOf then picks the first row holding
        // each checkbox.
        val rows = laidOut(filters.findViewById(R.id.rlFiltersList)).let { list -> (0 until list.childCount).map(list::getChildAt) }
        // Together with the baggage box below, this excludes both tickets.
        rows.firstNotNullOf { it.findViewById<CheckBox>(R.id.cbMinimumStopovers) }.performClick()
        rows.firstNotNullOf { it.findViewById<CheckBox>(R.id.cbOnlyWithBaggage) }.performClick()
        filters.findViewById<View>(R.id.btnApply).performClick()
        idle()
        waitFor { screen.shown(R.id.clear_filters) }
        assertEquals(0, tickets(screen))

        // Clearing the filters brings both tickets back and hides the row.
        screen.findViewById<View>(R.id.clear_filters).performClick()
        waitFor { tickets(screen) == 2 }
        assertFalse(screen.shown(R.id.clear_filters))
    }
}
