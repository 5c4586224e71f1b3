/*
 * Runs a search against a local StubServer through the search use cases, maps the results into
 * ticket view states, and checks how a TicketItem binds a row and compares itself with other
 * items. The search config has to point at the server before the search starts. The test then
 * waits for a terminated status before it reads results, so the mapper sees the finished result
 * set. The item is bound once in full and then again with a change payload, which must update only
 * the price view.
 */
package cyvatix.flights.search.results.ui.item

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.flights.search.results.R
import cyvatix.flights.search.results.presentation.mapper.BadgeViewStateProvider
import cyvatix.flights.search.results.presentation.mapper.ResultsViewStateMapper
import cyvatix.flights.search.results.presentation.mapper.TicketViewStateMapper
import cyvatix.flights.search.results.presentation.mapper.ToolbarViewStateMapper
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent

/** The results row of a ticket, over a Moscow - Antalya search on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TicketItemTest {

    /**
     * Port 0 lets the server take any free port. server.url carries that port into the search
     * config, and tearDown stops the server.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme)
    private val strings = ResourcesStringProvider(context.resources)
    /**
     * Toolbar and ticket mappers share one resource-backed string provider, so the texts checked
     * below come from the app's string resources.
     */
    private val mapper = ResultsViewStateMapper(ToolbarViewStateMapper(strings), TicketViewStateMapper(BadgeViewStateProvider(strings), app.appPreferences()))

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `a ticket row shows its price and legs, and a new price of the same ticket rebinds only the price`() {
        // This must run before StartSearchUseCase, otherwise the search would go to the default
        // host instead of the StubServer.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        val params = SearchParams.Builder().addSegment("MOW", "AYT", "2024-05-07").passengers(Passengers(1, 0, 0)).tripClass("Y").build()
        // Both ends of the single segment get type 1 before toV2 converts the params for the start
        // request.
        params.segments.single().apply { originType = 1; destinationType = 1 }
        val sign = StartSearchUseCase(app.searchRepository())(SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet()))
        // Blocks until a terminated status arrives and fails with a timeout error after 20
        // seconds, so results are read only after the search ends.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        val tickets = mapper.mapWithShown(
            GetSearchResultUseCase(app.searchResultRepository())(sign), GetSearchParamsUseCase(app.searchRepository())(sign), emptyList(), 10,
        ).blockingGet().tickets
        val viaIstanbul = tickets.single { it.segments.single().layovers.isNotEmpty() }

        val item = TicketItem(viaIstanbul)
        // The FrameLayout parent with attachToRoot false lets layout params resolve while the row
        // stays detached.
        val view = LayoutInflater.from(context).inflate(item.layout, FrameLayout(context), false)
        val holder = item.createViewHolder(view)
        item.bind(holder, 0)
        val price = view.findViewById<TextView>(R.id.tvTicketPrice)
        val legs = view.findViewById<android.view.ViewGroup>(R.id.ticketSegments)
        assertEquals(viaIstanbul.totalPrice, price.text)
        // Reads the first child of the legs container. Text such as "SVO 09:15 – AYT 13:40, 4 h 25
        // min, stops: IST" matches: origin, times, duration, then the layover airport.
        assertTrue((legs.getChildAt(0) as TextView).text.toString().matches(Regex("[A-Z]{3} \\d\\d:\\d\\d – AYT \\d\\d:\\d\\d, \\d+ h \\d\\d min, stops: IST")))

        // copy changes only the price, so identity must still match while content must differ.
        val cheaper = viaIstanbul.copy(totalPrice = "rub 1")
        assertTrue(item.isSameAs(TicketItem(cheaper)))
        assertFalse(item.hasSameContentAs(TicketItem(cheaper)))
        val payload = item.getChangePayload(TicketItem(cheaper))
        // The payload goes into bind with the same holder, and the already inflated price view
        // must show the new price.
        item.bind(holder, 0, mutableListOf(payload!!))
        assertEquals("rub 1", price.text)
        assertFalse(item.isSameAs(TicketItem(tickets.single { it != viaIstanbul })))
        // Items that differ only in isExpanded produce a null payload.
        assertNull(TicketItem(viaIstanbul.copy(isExpanded = true)).getChangePayload(TicketItem(viaIstanbul)))
    }
}
