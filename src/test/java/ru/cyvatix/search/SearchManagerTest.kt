package ru.cyvatix.search

import com.landafen.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchHeadFilter

/** The app graph's v1 search against the stand-in server: its tickets, the filters made from them, and the dashboard over it. */
@RunWith(RobolectricTestRunner::class)
class SearchManagerTest {

    private val server = StubServer().start()
    private val app = AppComponent.get()

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `a search ends with its tickets kept and filters made from them, and the dashboard reads the same manager`() {
        val params = SearchParams.Builder()
            .addSegment("MOW", "LED", "2024-05-01")
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .currency("rub")
            .build()

        val statuses = server.runV1Search(params)

        assertTrue(statuses.values().toString(), statuses.values().last() is SearchStatus.Finished)
        assertEquals(3, app.searchDataRepository().searchData!!.proposals.size)
        val filters = app.filtersRepository().get() as SimpleSearchHeadFilter
        assertEquals(2987.0 to 5000.0, filters.priceFilter.initialParams!!.let { it.start to it.endInclusive })
        // A top price of 4200 leaves the two cheaper tickets.
        filters.priceFilter.params = 2987.0..4200.0
        assertEquals(setOf(2987L, 4200L), filters.apply(app.searchDataRepository().searchData!!.proposals).items.map { it.price }.toSet())
        // The dashboard's first-results flag is the manager's (set when the search started).
        assertTrue(app.searchDashboard().isFirstResultsDisplay)
    }
}
