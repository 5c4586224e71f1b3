/*
 * Runs the search engine end to end against a local StubServer. setUp starts the server and
 * initialises SearchApiImpl with a service config aimed at the server's url, the test runs three
 * city-to-city searches, and tearDown stops the server. Each search starts through SearchApi's
 * searchRepository and blocks until the status stream reports a terminated status. It then
 * requires that status to be Finished and reads the tickets from searchResultRepository by the
 * returned sign. The assertions check ticket signatures, prices for two adults and a child,
 * directness and the flights of a one-stop route.
 */
package cyvatix.flights.search.engine

import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.configuration.SearchApiDependencies
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.scope.SearchScopeObserver
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import cyvatix.flights.search.shared.searchparams.Passengers
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.Segment
import cyvatix.flights.search.shared.searchparams.TripClass
import cyvatix.shared.places.LocationIata
import cyvatix.shared.places.LocationType
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate

/** The engine searches against the stand-in server, which answers from its flights.json. */
class StubServerSearchTest {

    /**
     * Port 0 goes to the constructor; server.url is read only after start() in setUp.
     */
    private val server = StubServer(port = 0)

    @Before
    fun setUp() {
        server.start()
        // The 20-second totalTimeout equals the timeout search() waits for a terminated status.
        val config = SearchServiceConfig(
            hostUrl = server.url,
            clientType = "android",
            referrer = "landafen",
            delay = Duration.ofMillis(10),
            totalTimeout = Duration.ofSeconds(20),
        )
        // init has to run before SearchApi.get() in search(). defaultServiceConfig returns the
        // same config passed as the first argument, and no scope observers are registered.
        SearchApiImpl.init(config, object : SearchApiDependencies {
            override fun searchConfig() = SearchConfig(language = "en", currency = "rub")
            override fun defaultServiceConfig() = config
            override fun searchScopeObservers(): Set<SearchScopeObserver> = emptySet()
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `a search gives the schedule's tickets for the route and date priced for the passengers`() {
        // Wednesday 2024-05-01, 2 adults and a child: SU 30, SU 32 and DP 201 (Mon, Wed, Fri) fly Moscow to Saint Petersburg.
        val direct = search("MOW", "LED")
        // associate keys each ticket by its signature, so any other signature or price fails the
        // check. The child pays three quarters of the adult fare (3750 of 5000, 3150 of 4200), and
        // 2900 x 3 = 8700, plus 3%, gives 8961.
        assertEquals(
            mapOf(
                "SU30-2024-05-01" to 5000.0 * 2 + 3750, // Aeroflot's own site, no markup
                "SU32-2024-05-01" to 4200.0 * 2 + 3150,
                "DP201-2024-05-01" to 8961.0, // 2900 x 3 through the agency only, plus its 3%
            ),
            direct.associate { it.signature to it.proposals.main.unifiedPrice.value },
        )
        assertTrue(direct.all { it.isDirect })
        // single() requires the first ticket to have exactly one flight.
        assertEquals("Pulkovo", direct.first().allFlights.single().destination.name.default)

        // Antalya only by changing planes in Istanbul: TK 413 lands 17:00, TK 2412 leaves 19:00.
        val oneStop = search("MOW", "AYT").single()
        // single() requires exactly one ticket for this route; each flight is written as its
        // origin and destination codes.
        assertEquals(listOf("SVO-IST", "IST-AYT"), oneStop.allFlights.map { "${it.origin.code.code}-${it.destination.code.code}" })
        // 44000 + 9625 = 53625, and 53625 x 1.03 = 55233.75; with a delta of 0.0 the engine's
        // value must come out as 55234.
        assertEquals(55234.0, oneStop.proposals.main.unifiedPrice.value, 0.0) // (44000 + 9625) + 3%

        // No ticket on this route; the search still has to finish, and orEmpty in search() turns a
        // missing result into an empty list as well.
        assertTrue(search("LED", "AER").isEmpty())
    }

    private fun search(origin: String, destination: String): List<cyvatix.flights.search.engine.model.Ticket> {
        // One city-to-city segment on the fixed date, for 2 adults and 1 child in economy.
        val params = SearchStartParams(
            SearchParams(
                listOf(Segment(LocalDate.of(2024, 5, 1), LocationIata(origin), LocationType.CITY, LocationIata(destination), LocationType.CITY)),
                Passengers(2, 1, 0),
                TripClass.ECONOMY,
            ),
            Source.SEARCH_FORM, emptySet(), emptySet(), emptySet(),
        )
        val api = SearchApi.get()
        val sign = api.searchRepository.start(params)
        // filter skips intermediate statuses. timeout turns a search that never terminates into an
        // error, which blockingFirst throws after 20 seconds.
        val status = api.searchRepository.observeStatus(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        // The status's toString is the failure message, so a terminal status other than Finished
        // shows up in the report.
        assertTrue(status.toString(), status is SearchStatus.Finished)
        return api.searchResultRepository.get(sign)?.tickets.orEmpty()
    }
}
