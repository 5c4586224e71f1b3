/*
 * Runs one real Moscow - Antalya search through the search use cases, with no screen, against a
 * local StubServer. It then binds a single popular-filters row built from a StopOversCountFilter
 * over the returned tickets. Clicking the row's fewest-stop-overs box is checked against the
 * filter's params, its enabled state, and the tickets that a HeadFilter made of just this filter
 * lets through.
 */
package cyvatix.flights.search.filters.presentation

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatCheckBox
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversCountFilter
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.popular.PopularFiltersDelegate
import cyvatix.flights.search.legacymigrationutils.toV2
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent

/** The popular filters row over a Moscow - Antalya search on the stand-in server: one direct ticket, one via Istanbul. */
@RunWith(RobolectricTestRunner::class)
class PopularFiltersRowTest {

    /**
     * Each test gets its own started server, which tearDown stops.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * A parent themed with AppTheme, so that the row's appcompat views can inflate.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme))

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Starts a search through the use cases directly and blocks for up to 20 seconds until it
     * terminates, then reads every ticket of its result.
     */
    private fun searchTickets(): List<Ticket> {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        val params = SearchParams.Builder().addSegment("MOW", "AYT", "2024-05-07").passengers(Passengers(1, 0, 0)).tripClass("Y").build()
            .apply { segments.single().apply { originType = 1; destinationType = 1 } }
        val sign = StartSearchUseCase(app.searchRepository())(
            SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet())
        )
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        return GetSearchResultUseCase(app.searchResultRepository())(sign).tickets
    }

    /**
     * The item carries only the stop-overs filter; its other two slots are null. The row is
     * created and bound as a RecyclerView would do it, then the main looper is drained so posted
     * updates land.
     */
    private fun bindRow(filter: StopOversCountFilter): View {
        val adapter = ListDelegationAdapter<List<FiltersListItem>>(PopularFiltersDelegate())
            .apply { setItems(listOf(FiltersListItem.PopularFiltersItem(null, filter, null))) }
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return holder.itemView
    }

    @Test
    fun `the fewest stop-overs box narrows the range to its lower bound and back, and names that bound`() {
        val tickets = searchTickets()
        val filter = StopOversCountFilter(tickets)
        val row = bindRow(filter)
        val fewest = row.findViewById<AppCompatCheckBox>(R.id.cbMinimumStopovers)

        // With only the stop-overs filter given, the baggage and card boxes stay hidden.
        assertEquals(View.GONE, row.findViewById<View>(R.id.cbOnlyWithBaggage).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.cbUzcard).visibility)
        assertEquals("Direct flights only", fewest.text)
        assertFalse(fewest.isChecked)

        fewest.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Checking the box sets the range to its lower bound: with a direct ticket, that is 0 to 0
        // stop-overs.
        assertEquals(StopOversCountFilterParams(0, 0), filter.params)
        assertTrue(fewest.isChecked)
        // Of the direct ticket and the one via Istanbul, only the direct one passes.
        assertEquals(listOf(true), HeadFilter(listOf(filter)).apply(tickets).items.map { it.isDirect })

        fewest.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Unchecking turns the filter off instead of widening its params again.
        assertFalse(filter.isEnabled)
        assertFalse(fewest.isChecked)

        // Tickets all with a stop-over: the box names the count.
        val viaIstanbul = StopOversCountFilter(tickets.filterNot { it.isDirect })
        // With only the Istanbul ticket, the lower bound is 1, so the box reads "1 stop-over".
        assertEquals("1 stop-over", bindRow(viaIstanbul).findViewById<AppCompatCheckBox>(R.id.cbMinimumStopovers).text)
    }
}
