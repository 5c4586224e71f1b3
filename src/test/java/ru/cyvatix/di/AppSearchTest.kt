/*
 * Runs one flight search end to end through use cases wired by the app's AppComponent, against a
 * local stub server. The engine's service config is first pointed at the stub's URL. A search is
 * then started from legacy SearchParams converted with toV2, and its result stream is recorded
 * while the status stream is blocked on until a terminated status appears. Then the final status,
 * the last-started sign, the tickets and the stored result are checked. The params read back by
 * sign go through toV1 to check the currency, and recycling all searches ends the result stream
 * and removes the stored result.
 */
package ru.cyvatix.di

import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.data.exception.SearchResultNotFoundException
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.interaction.GetLastStartedSearchSignUseCase
import cyvatix.flights.search.engine.usecase.interaction.RecycleAllSearchesUseCase
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.GetSearchStatusUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.legacymigrationutils.toV1
import cyvatix.flights.search.legacymigrationutils.toV2
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams

/** The app's start builds the search engine on its object graph; a search runs through its use cases. */
@RunWith(RobolectricTestRunner::class)
class AppSearchTest {

    /**
     * Port 0 lets the stub server pick a free port, and its url is read after start; JUnit makes a
     * new instance per test, so each test starts its own server.
     */
    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `a search started through the app's graph reaches the host setting and finishes with the server's tickets`() {
        val app = AppComponent.get()
        // The configured engine host is checked before it is overridden, so traffic reaches the
        // stub only through the override below.
        assertEquals("https://search.flights-app.example/", app.hostsConfig().flightEngineHost)
        // As the dev settings' host does: the engine's service graph is rebuilt for another host.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // No sign exists before the first start; the later check shows that starting a search
        // records its sign here.
        assertNull(GetLastStartedSearchSignUseCase(app.lastStartedSearchSignRepository())())

        val params = SearchParams.Builder()
            .addSegment("MOW", "LED", "2024-05-01")
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .build()
        // The types are set on the segment after build; single() throws unless the builder
        // produced exactly one segment.
        params.segments.single().apply { originType = 1; destinationType = 1 }
        val sign = StartSearchUseCase(app.searchRepository())(SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet()))
        // test() subscribes before the search runs, so every chunk emitted is recorded, not only
        // the latest.
        val results = ObserveSearchResultUseCase(app.searchRepository(), app.searchResultRepository())(sign).test()

        // Blocks until a terminated status arrives; with none after 20 seconds, timeout makes
        // blockingFirst throw and the test fails.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        // Only classes are compared, so any Finished instance passes whatever it holds.
        assertEquals(SearchStatus.Finished::class, GetSearchStatusUseCase(app.searchRepository())(sign)::class)
        assertEquals(sign, GetLastStartedSearchSignUseCase(app.lastStartedSearchSignRepository())())
        // The result as it grows with each chunk; the last holds all of the route's tickets.
        assertEquals(setOf("SU30-2024-05-01", "SU32-2024-05-01", "DP201-2024-05-01"),
            results.values().last().tickets.map { it.signature }.toSet())
        // The stored result must equal the last streamed value, not an earlier chunk.
        assertEquals(results.values().last(), GetSearchResultUseCase(app.searchResultRepository())(sign))
        // The app's currency goes with the params back to the legacy side.
        val v1 = SearchStartParams(GetSearchParamsUseCase(app.searchRepository())(sign), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet())
            .toV1(app.searchConfig())
        assertEquals("rub", v1.currency)

        // Recycling must complete the observed result stream and drop the stored result, so
        // reading it by sign afterwards throws.
        RecycleAllSearchesUseCase(app.searchRepository(), app.searchResultRepository(), app.filteredSearchResultRepository())()
        results.assertComplete()
        assertThrows(SearchResultNotFoundException::class.java) { GetSearchResultUseCase(app.searchResultRepository())(sign) }
    }
}
