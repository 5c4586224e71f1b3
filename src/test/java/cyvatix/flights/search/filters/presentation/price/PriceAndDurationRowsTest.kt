/*
 * Runs one real Moscow - Antalya search for two adults through the search use cases, with no
 * screen, against a local StubServer. It binds a single price row or travel-time row, then lays it
 * out at a 1000 px width so that its RangeSeekBar has a real width. The bar's upper thumb is
 * dragged by dispatching synthetic touch events. The tests check the filter's params, the row's
 * label, and which offers or tickets still pass.
 */
package cyvatix.flights.search.filters.presentation.price

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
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
import cyvatix.flights.search.filters.domain.filters.proposal.PriceFilter
import cyvatix.flights.search.filters.domain.filters.ticket.DurationFilter
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.filters.presentation.duration.DurationFilterDelegate
import cyvatix.flights.search.legacymigrationutils.toV2
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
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

/** The price and travel-time range-bar rows over a Moscow - Antalya search for two adults on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PriceAndDurationRowsTest {

    /**
     * Each test gets its own started server, which tearDown stops.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * A parent themed with AppTheme, so that the rows' views can inflate.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme))

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Starts a search through the use cases directly, blocks for up to 20 seconds until it
     * terminates, and reads the tickets of its result.
     */
    private fun searchTickets(): List<Ticket> {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        val params = SearchParams.Builder().addSegment("MOW", "AYT", "2024-05-07").passengers(Passengers(2, 0, 0)).tripClass("Y").build()
            .apply { segments.single().apply { originType = 1; destinationType = 1 } }
        val sign = StartSearchUseCase(app.searchRepository())(
            SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet())
        )
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        return GetSearchResultUseCase(app.searchResultRepository())(sign).tickets
    }

    /**
     * Binds one item through the given delegate and drains the main looper. The height is left
     * unspecified, so the row takes the height it needs, and the bar gets the width that drag
     * works in.
     */
    private fun <T : FiltersListItem> bindRow(delegate: AdapterDelegate<List<FiltersListItem>>, item: T): View {
        val adapter = ListDelegationAdapter<List<FiltersListItem>>(delegate).apply { setItems(listOf(item)) }
        val holder: RecyclerView.ViewHolder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return holder.itemView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, 1000, measuredHeight)
        }
    }

    /**
     * Sends down, move and up events with the same timestamp along the bar's vertical middle.
     * Posted updates are run afterwards.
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
    fun `dragging the price thumb to the left keeps only the cheapest offers, shown per passenger`() {
        // The price filter works on proposals, so every offer of every ticket is gathered.
        val proposals = searchTickets().flatMap { it.proposals.all }
        val prices = proposals.map { it.unifiedPrice.value }
        val filter = PriceFilter(proposals)
        // With two passengers, the label divides each price by 2.
        val row = bindRow(PriceFilterDelegate(), FiltersListItem.PriceFilterItem(filter, passengersCount = 2))
        val values = row.findViewById<TextView>(R.id.tvValues)
        assertEquals("Price", row.findViewById<TextView>(R.id.tvTitle).text)
        // For example, a largest total price of 20001 would read "Up to 10001 per passenger",
        // because 10000.5 rounds up.
        assertEquals("Up to ${(prices.maxOrNull()!! / 2).roundToLong()} per passenger", values.text)
        // The label stays disabled while no price limit has been set.
        assertFalse(values.isEnabled)

        val bar = row.findViewById<RangeSeekBar>(R.id.rangeBar)
        // Dragging from the right end to 0 moves the upper thumb down to the cheapest price.
        bar.drag(fromX = bar.width.toFloat(), toX = 0f)

        // The bar works in floats: the cheapest price comes back within a kopeck.
        assertEquals(prices.minOrNull()!!, filter.params!!.endInclusive, 0.01)
        // The lower end is untouched, so it keeps the cheapest price exactly.
        assertEquals(prices.minOrNull()!!, filter.params!!.start, 0.0)
        assertEquals("Up to ${(prices.minOrNull()!! / 2).roundToLong()} per passenger", values.text)
        assertTrue(values.isEnabled)
        // Only offers at exactly the cheapest price pass.
        assertEquals(prices.count { it == prices.minOrNull() }, proposals.count { filter.isPassed(it) })
    }

    @Test
    fun `dragging the longest travel time to the shortest keeps the fastest tickets, and back to the end clears the filter`() {
        val tickets = searchTickets()
        val filter = DurationFilter(tickets)
        val row = bindRow(DurationFilterDelegate(), FiltersListItem.DurationFilterItem(filter))
        val shortest = tickets.minOf { it.duration }
        assertEquals("Travel time", row.findViewById<TextView>(R.id.tvTitle).text)

        val bar = row.findViewById<RangeSeekBar>(R.id.rangeBar)
        // Dragging from the right end to 0 pulls the longest-time thumb down to the shortest time.
        bar.drag(fromX = bar.width.toFloat(), toX = 0f)

        assertEquals(shortest..shortest, filter.params)
        // Both ends show the same time as hours and two-digit minutes, for example "3 h 05 min – 3
        // h 05 min".
        assertEquals(
            "${shortest.toHours()} h %02d min – ${shortest.toHours()} h %02d min".format(shortest.toMinutes() % 60, shortest.toMinutes() % 60),
            row.findViewById<TextView>(R.id.tvValues).text,
        )
        // Only tickets with exactly the shortest travel time are left.
        assertEquals(tickets.filter { it.duration == shortest }, HeadFilter(listOf(filter)).apply(tickets).items)

        // Both thumbs sit at the left end: a touch right of them takes the upper one.
        bar.drag(fromX = bar.width / 2f, toX = bar.width.toFloat())
        // Back at the right end, the range is the full one again, so the filter is off.
        assertFalse(filter.isEnabled)
    }
}
