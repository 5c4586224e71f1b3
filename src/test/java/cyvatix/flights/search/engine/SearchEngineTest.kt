/*
 * Runs the search engine's SearchApi against an OkHttp MockWebServer with canned responses served
 * in the order requests arrive. The first is a start response carrying a session header and a
 * search id. The following result polls return arrays of chunks, and the last poll carries the
 * stop-marker header. setUp starts the server and initialises SearchApiImpl with a config pointing
 * at it. Each test starts a search, blocks until its status terminates, then reads the merged
 * result or the error. The companion object builds the JSON: chunk wraps tickets with their flight
 * legs, one airline, the places and one agent.
 */
package cyvatix.flights.search.engine

import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.configuration.SearchApiDependencies
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.TicketTag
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
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate

class SearchEngineTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The server must be started before server.url can give its address for the config below.
        server.start()
        val config = SearchServiceConfig(
            hostUrl = server.url("/").toString(),
            clientType = "android",
            referrer = "landafen",
            delay = Duration.ofMillis(10),
            totalTimeout = Duration.ofSeconds(20),
        )
        // Each test gets a new server, so the API is initialised again with that server's URL.
        SearchApiImpl.init(config, Dependencies(config))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun `a search streams its chunks and merges them into one result`() {
        // The start response carries the session header and search id. Its places hold only the
        // countries.
        server.enqueue(MockResponse().setHeader("X-Search-Session", "session-1").setBody("""{"searchId":"search-1","places":{"countries":$COUNTRIES}}"""))
        // This poll has no stop marker, so the engine has to poll again to reach the next
        // response.
        server.enqueue(MockResponse().setBody("[${chunk(ticket("t1", "f1", 5000.0, """["direct"]"""))}]"))
        // The final poll repeats t1 with a different tag beside the new ticket t2.
        server.enqueue(
            MockResponse().setHeader("X-Search-Stop-Marker", "done")
                .setBody("[${chunk(ticket("t2", "f2", 4000.0, "[]"))},${chunk(ticket("t1", "f1", 5000.0, """["convenient_ticket"]"""))}]")
        )

        val api = SearchApi.get()
        val sign = api.searchRepository.start(START_PARAMS)
        // Only a terminated status passes the filter. The timeout makes a stalled search fail
        // within 20 seconds instead of blocking forever.
        val status = api.searchRepository.observeStatus(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()

        assertTrue(status.toString(), status is SearchStatus.Finished)
        assertEquals("search-1", status.meta.searchId?.origin)
        assertEquals(sign, api.lastStartedSearchSignRepository.get())
        val result = api.searchResultRepository.get(sign)!!
        // t1 came in two chunks but appears once. t1 comes first even though t2 is cheaper.
        assertEquals(listOf("t1", "t2"), result.tickets.map { it.signature })
        // t1's tags from both chunks are merged, in the order the chunks arrived.
        assertEquals(listOf(TicketTag.DIRECT, TicketTag.CONVENIENT_TICKET), result.tickets.first().tags)
        // f1 is sent in both chunks and f2 in one, so two flights means duplicates are merged.
        assertEquals(2, result.flights.size)
        assertEquals("Pulkovo", result.airports.getValue(LocationIata("LED")).name.default)
        // The chunk gives "0033A0"; the result exposes it with a leading "#".
        assertEquals("#0033A0", result.carriers.values.single().brandColor?.light?.origin)

        // takeRequest returns requests in the order they arrived, so this is the start call and
        // the next is the first poll.
        val start = server.takeRequest()
        assertEquals("/v1/search/start", start.path)
        assertEquals("android", start.getHeader("X-Client-Type"))
        assertTrue(start.body.readUtf8().contains(""""origin":"MOW""""))
        val poll = server.takeRequest()
        assertEquals("session-1", poll.getHeader("X-Search-Session"))
        // The poll reuses the session header from the start response and the search id from its
        // body.
        assertTrue(poll.path!!.startsWith("/v1/search/results?search_id=search-1"))
    }

    @Test
    fun `server refusals and bad data end the search with their errors`() {
        // A 403 on the start call is expected to end the search as UserBannedError.
        server.enqueue(MockResponse().setResponseCode(403))
        val api = SearchApi.get()
        val banned = api.searchRepository.start(START_PARAMS)
        val bannedStatus = api.searchRepository.observeStatus(banned).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertTrue((bannedStatus as SearchStatus.Error).error is SearchError.ServerError.UserBannedError)

        server.enqueue(MockResponse().setHeader("X-Search-Session", "s").setBody("""{"searchId":"search-2"}"""))
        // Replacing the brand colour with "XYZ", which is not hex, should make processing the
        // chunk fail.
        server.enqueue(MockResponse().setHeader("X-Search-Stop-Marker", "done").setBody("[${chunk(ticket("t1", "f1", 5000.0, "[]")).replace("0033A0", "XYZ")}]"))
        val broken = api.searchRepository.start(START_PARAMS)
        val brokenStatus = api.searchRepository.observeStatus(broken).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        assertTrue(brokenStatus.toString(), (brokenStatus as SearchStatus.Error).error is SearchError.ProcessingError)
    }

    @Test
    fun `cancelling keeps a finished search finished`() {
        server.enqueue(MockResponse().setHeader("X-Search-Session", "s").setBody("""{"searchId":"search-3"}"""))
        server.enqueue(MockResponse().setHeader("X-Search-Stop-Marker", "done").setBody("[${chunk(ticket("t1", "f1", 5000.0, "[]"))}]"))
        val repository = SearchApi.get().searchRepository
        val sign = repository.start(START_PARAMS)
        repository.observeStatus(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        // cancelAll runs after the search has finished, and the finished status must stay as it
        // was.
        repository.cancelAll()
        assertTrue(repository.getStatus(sign) is SearchStatus.Finished)
    }

    @Test
    fun `a ticket whose cheapest rival stops overnight gets the comfortable stop badge`() {
        server.enqueue(MockResponse().setHeader("X-Search-Session", "s").setBody("""{"searchId":"search-4"}"""))
        // The overnight ticket lands at KZN at midnight and leaves at 05:00 for 3000. The day
        // ticket stops from 12:00 to 14:00 for 3500.
        val overnight = ticketWithStop("night", "n1", "n2", "2024-05-01T00:00+03:00", "2024-05-01T05:00+03:00", 3000.0)
        val comfortable = ticketWithStop("day", "d1", "d2", "2024-05-01T12:00+03:00", "2024-05-01T14:00+03:00", 3500.0)
        server.enqueue(MockResponse().setHeader("X-Search-Stop-Marker", "done").setBody("[${chunk(overnight, comfortable)}]"))
        val api = SearchApi.get()
        val sign = api.searchRepository.start(START_PARAMS)
        api.searchRepository.observeStatus(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()

        val tickets = api.searchResultRepository.get(sign)!!.tickets.associateBy { it.signature }
        // The pricier day ticket gets the badge on its main proposal, and the cheaper overnight
        // one gets none.
        assertEquals(listOf(Badge.Client.ComfortableStop), tickets.getValue("day").proposals.main.badges)
        assertTrue(tickets.getValue("night").proposals.main.badges.isEmpty())
    }

    /**
     * Names in the test JSON are only under "en", matching the language here. No scope observers
     * are attached.
     */
    private class Dependencies(private val config: SearchServiceConfig) : SearchApiDependencies {
        override fun searchConfig() = SearchConfig(language = "en", currency = "rub")
        override fun defaultServiceConfig() = config
        override fun searchScopeObservers(): Set<SearchScopeObserver> = emptySet()
    }

    private companion object {
        /**
         * One segment MOW to LED on 1 May 2024, one adult, economy, started from the search form.
         */
        val START_PARAMS = SearchStartParams(
            SearchParams(
                listOf(Segment(LocalDate.of(2024, 5, 1), LocationIata("MOW"), LocationType.CITY, LocationIata("LED"), LocationType.CITY)),
                Passengers(1, 0, 0),
                TripClass.ECONOMY,
            ),
            Source.SEARCH_FORM, emptySet(), emptySet(), emptySet(),
        )

        const val COUNTRIES = """{"RU":{"name":{"en":{"default":"Russia"}}}}"""
        /**
         * KZN is included so that the tickets from ticketWithStop have a stop airport with a city
         * and timezone.
         */
        const val PLACES = """{"countries":$COUNTRIES,
            "cities":{"MOW":{"name":{"en":{"default":"Moscow"}},"countryCode":"RU","timezone":"Europe/Moscow","airports":["SVO"]},
                      "LED":{"name":{"en":{"default":"Saint Petersburg"}},"countryCode":"RU","timezone":"Europe/Moscow","airports":["LED"]},
                      "KZN":{"name":{"en":{"default":"Kazan"}},"countryCode":"RU","timezone":"Europe/Moscow","airports":["KZN"]}},
            "airports":{"SVO":{"name":{"en":{"default":"Sheremetyevo"}},"cityCode":"MOW","latitude":55.97,"longitude":37.41},
                        "LED":{"name":{"en":{"default":"Pulkovo"}},"cityCode":"LED","latitude":59.8,"longitude":30.26},
                        "KZN":{"name":{"en":{"default":"Kazan"}},"cityCode":"KZN","latitude":55.6,"longitude":49.28}}}"""

        /** A chunk of tickets with their flights: each ticket is (ticket JSON, list of flight JSON). */
        fun chunk(vararg tickets: Pair<String, List<String>>) = """{"id":"chunk",
            "tickets":[${tickets.joinToString(",") { it.first }}],
            "flightLegs":[${tickets.flatMap { it.second }.joinToString(",")}],
            "airlines":{"SU":{"iata":"SU","name":{"en":{"default":"Aeroflot"}},"brandColor":"0033A0"}},
            "places":$PLACES,
            "agents":{"7":{"name":{"en":{"default":"Agency"}}}}}"""

        fun flight(sign: String, from: String, to: String, departure: String, arrival: String) =
            """{"signature":"$sign","origin":"$from","destination":"$to","departureDateTime":"$departure","arrivalDateTime":"$arrival","operatingCarrier":"SU"}"""

        /**
         * The proposal id is built from the price, so 5000.0 gives "p5000.0". unifiedPrice equals
         * the price.
         */
        fun proposal(price: Double) = """{"id":"p$price","agentId":"7","price":{"value":$price,"currency":"rub"},"unifiedPrice":$price}"""

        /**
         * Flight times depend only on whether the sign is "t1": t1 flies 10:00 to 11:30, any other
         * ticket 12:00 to 13:30.
         */
        fun ticket(sign: String, flightSign: String, price: Double, tags: String) =
            """{"signature":"$sign","segments":[{"flights":["$flightSign"]}],"proposals":[${proposal(price)}],"tags":$tags}""" to
                listOf(if (sign == "t1") flight(flightSign, "SVO", "LED", "2024-05-01T10:00+03:00", "2024-05-01T11:30+03:00")
                else flight(flightSign, "SVO", "LED", "2024-05-01T12:00+03:00", "2024-05-01T13:30+03:00"))

        /** SVO to KZN arriving at arrival, then KZN to LED leaving at departure. */
        fun ticketWithStop(sign: String, first: String, second: String, arrival: String, departure: String, price: Double) =
            """{"signature":"$sign","segments":[{"flights":["$first","$second"]}],"proposals":[${proposal(price)}]}""" to listOf(
                flight(first, "SVO", "KZN", arrival.minusHours(), arrival),
                flight(second, "KZN", "LED", departure, departure.plusHours()),
            )

        /**
         * The offset-only string parses and prints back in the same form, so
         * "2024-05-01T00:00+03:00" gives "2024-04-30T23:00+03:00".
         */
        private fun String.minusHours() = org.threeten.bp.ZonedDateTime.parse(this).minusHours(1).toString()
        private fun String.plusHours() = org.threeten.bp.ZonedDateTime.parse(this).plusHours(1).toString()
    }
}
