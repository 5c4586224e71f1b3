/*
 * Runs the stop-overs range-bar row end to end under Robolectric. A real search against a
 * StubServer yields tickets, which feed a StopOversCountFilter. That filter is bound into a row
 * through StopOversCountFilterDelegate inside a ListDelegationAdapter. The bound view is measured
 * and laid out at a fixed width so that touch coordinates on the RangeSeekBar land along the bar.
 * Synthetic drags then move the thumbs, and the test checks both the filter's params and the row's
 * texts. searchTickets must run before any row is bound, because it points SearchApiImpl at this
 * test's server.
 */
package cyvatix.flights.search.filters.presentation.stopoversize

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ixdelia.ui.rangeseekbar.RangeSeekBar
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
import cyvatix.flights.search.filters.presentation.FiltersListItem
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

/** The stop-overs range-bar row over a Moscow - Antalya search on the stand-in server: one direct ticket, one via Istanbul. */
@RunWith(RobolectricTestRunner::class)
class StopOversCountRowTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts its own server here
     * and tearDown stops it.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * Parent for the created view holder; wrapping the application in the app theme lets the row's
     * layout resolve themed attributes when it is inflated.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme))

    @After
    fun tearDown() {
        server.stop()
    }

    private fun searchTickets(): List<Ticket> {
        // Must come before the search starts: it passes the default service config with hostUrl
        // replaced by this server's url, so the search below goes to this server.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // One adult, one segment; both segment types are set on the params after build() has run.
        val params = SearchParams.Builder().addSegment("MOW", "AYT", "2024-05-07").passengers(Passengers(1, 0, 0)).tripClass("Y").build()
            .apply { segments.single().apply { originType = 1; destinationType = 1 } }
        // The returned sign is what the status and result use cases below are keyed by.
        val sign = StartSearchUseCase(app.searchRepository())(
            SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet())
        )
        // Blocks until a status reports isTerminated, or fails after 20 seconds, so the tickets
        // read next are final.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        return GetSearchResultUseCase(app.searchResultRepository())(sign).tickets
    }

    /**
     * Builds the row the way a RecyclerView would: the adapter picks the delegate's view type for
     * position 0, creates a holder under parent and binds the single item.
     */
    private fun bindRow(filter: StopOversCountFilter): View {
        val adapter = ListDelegationAdapter<List<FiltersListItem>>(StopOversCountFilterDelegate())
            .apply { setItems(listOf(FiltersListItem.StopOversCountFilterItem(filter))) }
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        // Drains anything posted to the main looper during bind, so the row shows its bound state
        // before it is measured.
        shadowOf(Looper.getMainLooper()).idle()
        return holder.itemView.apply {
            // Exactly 1000 px wide with free height, then laid out at that size; without this the
            // bar's width would be 0 and the drags would have no span.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, 1000, measuredHeight)
        }
    }

    /**
     * Sends a down, move and up sequence at the bar's mid-height, all stamped with one time,
     * straight to dispatchTouchEvent. It then drains the main looper so anything the bar posts has
     * run before the assertions.
     */
    private fun RangeSeekBar.drag(fromX: Float, toX: Float) {
        val time = SystemClock.uptimeMillis()
        val y = height / 2f
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `dragging the thumb to the left end narrows the filter to the direct ticket, and back widens it`() {
        val tickets = searchTickets()
        val filter = StopOversCountFilter(tickets)
        val row = bindRow(filter)
        val bar = row.findViewById<RangeSeekBar>(R.id.rangeBar)
        // With one direct and one one-stop ticket the full range 0..1 reads "Up to 1", and
        // tvValues starts disabled while nothing is narrowed.
        assertEquals("Up to 1", row.findViewById<TextView>(R.id.tvValues).text)
        assertEquals("Stop-overs", row.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvSubtitle).visibility)
        assertFalse(row.findViewById<View>(R.id.tvValues).isEnabled)

        // On the 1000-px bar this drags from x 1000 to x 200, which pulls the upper end down to 0.
        bar.drag(fromX = bar.width.toFloat(), toX = bar.width * 0.2f)

        // Narrowed to 0..0, the title switches to direct flights and tvValues becomes enabled.
        assertEquals(StopOversCountFilterParams(0, 0), filter.params)
        assertEquals("Non-stop only", row.findViewById<TextView>(R.id.tvValues).text)
        assertEquals("Direct flights", row.findViewById<TextView>(R.id.tvTitle).text)
        assertTrue(row.findViewById<View>(R.id.tvValues).isEnabled)
        // HeadFilter keeps only tickets whose isDirect is true; a list of exactly one true shows
        // that one ticket survives.
        assertEquals(listOf(true), HeadFilter(listOf(filter)).apply(tickets).items.map { it.isDirect })

        // From x 0 to x 800 restores the upper end to 1, and the full 0..1 range leaves the filter
        // disabled again.
        bar.drag(fromX = 0f, toX = bar.width * 0.8f)
        assertEquals(StopOversCountFilterParams(0, 1), filter.params)
        assertFalse(filter.isEnabled)
    }

    @Test
    fun `tickets all with one stop-over name the count, and no tickets hide the bar`() {
        // Dropping the direct ticket leaves a single stop-over count, which the row reports in a
        // visible subtitle.
        val viaIstanbul = bindRow(StopOversCountFilter(searchTickets().filterNot { it.isDirect }))
        assertEquals("All tickets have 1 stop-over", viaIstanbul.findViewById<TextView>(R.id.tvSubtitle).text)
        assertEquals(View.VISIBLE, viaIstanbul.findViewById<View>(R.id.tvSubtitle).visibility)

        // With no tickets the whole row is disabled and the bar is GONE.
        val none = bindRow(StopOversCountFilter(emptyList()))
        assertFalse(none.isEnabled)
        assertEquals(View.GONE, none.findViewById<View>(R.id.rangeBar).visibility)
    }
}
