package ru.cyvatix.screen.ticket.adapter.v1

import com.ixdelia.utils.kotlin.DateUtils
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.model.Marker
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.search.shared.modelids.SearchId
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.search.SearchStatus

/** The ticket screen's search info over the app's v1 search against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TicketSearchInfoDataSourceV1ImplTest {

    private val server = StubServer().start()
    private val app = AppComponent.get()

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `the info holds the finished search's id, finish time and params, and no id before search data comes`() {
        val stub = server.url.removePrefix("http://").trimEnd('/')
        MockHostParams.hostsMap = mapOf(
            "places.flights.example/v2/places.json" to stub,
            "planes.flights-app.example/planes" to stub,
            "mobile-intelligence.flights-app.example/equipment_transit" to stub,
        )
        MockHostParams.shouldMockHost = true
        app.devSettings().customSearchHost.set(server.url)
        val prefs = UserIdentificationPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("ticket-test", 0))
        val params = SearchParams.Builder()
            // cities both (type 1), as the search form names them
            .addSegment(Segment().apply { origin = "MOW"; originType = 1; destination = "LED"; destinationType = 1; this.date = "2024-05-01" })
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .currency("rub")
            .build()
        val manager = app.searchManager()
        val statuses = manager.observeSearchStatus().takeUntil { it !is SearchStatus.Searching }.test()
        manager.prepareAndStartSearch(params, SearchSource.SearchForm, null, null, false)
        statuses.awaitTerminalEvent(20, TimeUnit.SECONDS)
        val dataSource = TicketSearchInfoDataSourceV1Impl(app.searchParamsRepository(), prefs, app.searchDataRepository())

        // Over a repository that holds no search data yet: no id and no finish time.
        val before = TicketSearchInfoDataSourceV1Impl(app.searchParamsRepository(), prefs, SearchDataRepository()).get()
        assertNull(before.id)
        assertNull(before.finishTimestamp)
        val data = app.searchDataRepository().searchData!!
        val info = dataSource.get()
        assertEquals(SearchId(data.searchId), info.id)
        assertEquals(DateUtils.fromTime(data.searchCompletionTime!!), info.finishTimestamp)
        assertEquals(params.toV2(), info.params)
        assertEquals("search_form", info.source)
        assertEquals(Marker(prefs.marker), info.marker)
    }
}
