package ru.cyvatix.di

import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.legacymigrationutils.toV1
import cyvatix.flights.search.legacymigrationutils.toV2
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import cyvatix.flights.search.engine.model.request.SearchStartParams

/** The app's start builds the search engine on its object graph; a search runs through it. */
@RunWith(RobolectricTestRunner::class)
class AppSearchTest {

    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `a search started through the app's graph reaches the host setting and finishes with the server's tickets`() {
        val app = AppComponent.get()
        assertEquals("https://search.flights-app.example/", app.hostsConfig().flightEngineHost)
        // As the dev settings' host does: the engine's service graph is rebuilt for another host.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))

        val params = SearchParams.Builder()
            .addSegment("MOW", "LED", "2024-05-01")
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .build()
        params.segments.single().apply { originType = 1; destinationType = 1 }
        val sign = app.searchRepository().start(SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet()))

        val status = app.searchRepository().observeStatus(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertEquals(SearchStatus.Finished::class, status::class)
        assertEquals(sign, app.lastStartedSearchSignRepository().get())
        assertEquals(setOf("SU30-2024-05-01", "SU32-2024-05-01", "DP201-2024-05-01"),
            app.searchResultRepository().get(sign)!!.tickets.map { it.signature }.toSet())
        // The app's currency goes with the params back to the legacy side.
        assertEquals("rub", app.searchRepository().getStartParams(sign)!!.toV1(app.searchConfig()).currency)
    }
}
