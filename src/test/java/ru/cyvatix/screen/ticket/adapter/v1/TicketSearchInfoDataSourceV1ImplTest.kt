/*
 * Runs a v1 search through the app against a local StubServer, then checks that
 * TicketSearchInfoDataSourceV1Impl combines the params repository, the identification prefs and
 * the search data repository into the ticket screen's search info. A second data source over a
 * fresh, empty SearchDataRepository covers the no-data case. tearDown clears host mocking and
 * stops the server so later tests start clean.
 */
package ru.cyvatix.screen.ticket.adapter.v1

import com.ixdelia.utils.kotlin.DateUtils
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.model.Marker
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.search.shared.modelids.SearchId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.search.runV1Search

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
        val prefs = UserIdentificationPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("ticket-test", 0))
        val params = SearchParams.Builder()
            // cities both (type 1), as the search form names them
            .addSegment(Segment().apply { origin = "MOW"; originType = 1; destination = "LED"; destinationType = 1; this.date = "2024-05-01" })
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .currency("rub")
            .build()
        // runV1Search leaves the finished search in the app's repositories, which the data source
        // below reads.
        server.runV1Search(params)
        val dataSource = TicketSearchInfoDataSourceV1Impl(app.searchParamsRepository(), prefs, app.searchDataRepository())

        // Over a repository that holds no search data yet: no id and no finish time.
        val before = TicketSearchInfoDataSourceV1Impl(app.searchParamsRepository(), prefs, SearchDataRepository()).get()
        assertNull(before.id)
        assertNull(before.finishTimestamp)
        val data = app.searchDataRepository().searchData!!
        val info = dataSource.get()
        assertEquals(SearchId(data.searchId), info.id)
        // The non-null assertion also checks that the finished search recorded a completion time.
        assertEquals(DateUtils.fromTime(data.searchCompletionTime!!), info.finishTimestamp)
        // The v1 params are compared after toV2, the form in which the info holds them.
        assertEquals(params.toV2(), info.params)
        assertEquals("search_form", info.source)
        // The marker is the one kept in the same prefs given to the data source.
        assertEquals(Marker(prefs.marker), info.marker)
    }
}
