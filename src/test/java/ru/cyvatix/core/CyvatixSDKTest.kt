/*
 * Runs CyvatixSDK's ticket search against a StubServer and collects its events with an RxJava test
 * observer. The checks cover the order of event types, the parsed proposals with their main and
 * baggage offers, the effect of a downgrade rule, and how an HTTP 404 surfaces. Every test calls
 * the search helper, which blocks until the stream ends.
 */
package ru.cyvatix.core

import com.landafen.stubserver.StubServer
import cyvatix.flights.search.gatesdowngrade.model.DowngradeOptions
import cyvatix.search.shared.modelids.GateId
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.cyvatix.core.http.exception.ServerException
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.parsing.SearchDataParser

/** The v1 search against the stand-in search server: its events, the parsed tickets and offers, and its errors. */
class CyvatixSDKTest {

    private val server = StubServer(port = 0).start()
    private val sdk = CyvatixSDK(clientType = "android", referrer = "landafen")
    private val params = SearchParams.Builder()
        .addSegment("MOW", "LED", "2024-05-01")
        .passengers(Passengers(1, 0, 0))
        .tripClass("Y")
        .currency("rub")
        .source("search_form")
        .build()

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Subscribes with test() and waits up to 20 seconds for completion or error. It then returns
     * the observer for assertions. The host defaults to the StubServer.
     */
    private fun search(rule: DowngradeOptions? = null, host: String = server.url) =
        sdk.startTicketSearch(params, Dns.SYSTEM, emptyList(), host, rule).test().also { it.awaitTerminalEvent(20, TimeUnit.SECONDS) }

    @Test
    fun `a search streams its id, each chunk's data and the ready results, each ticket with its gates' offers`() {
        var incorrect: Pair<String, Int>? = null
        // The listener is set on the parser's static hook and records the search id and the count
        // it reports.
        SearchDataParser.setIncorrectProposalListener { searchId, count -> incorrect = searchId to count }

        val events = search().assertComplete().values()

        // The first event has type 2 and carries the search id. The stream ends with a type 1
        // event followed by a type 0 event.
        assertEquals(2, events.first().type)
        assertTrue(events.first().searchData.searchId.isNotEmpty())
        assertEquals(listOf(1, 0), events.takeLast(2).map { it.type })
        assertEquals(params, sdk.searchParamsOfLastSearch)
        val data = events.last().searchData
        // Three tickets come back, told apart by their main offer's unified price.
        assertEquals(setOf(5000L, 4200L, 2987L), data.proposals.map { it.mainOffer!!.unifiedPrice }.toSet())
        val su30 = data.proposals.single { it.mainOffer!!.unifiedPrice == 5000L }
        // Both gates sell it; the cheaper (the airline's own, gate 1) is the main offer and, with a bag, the baggage one too.
        assertEquals(setOf("1", "2"), su30.offers.keys)
        // The baggage offer is the same 5000 offer as the main one, since the cheaper gate's fare
        // includes a bag.
        assertEquals(5000L, su30.baggageOffer!!.unifiedPrice)
        su30.segments.single().apply {
            assertEquals(90, duration)
            // The search asked for MOW, but the flight is stored with its actual airports, SVO to
            // LED.
            assertEquals("SVO" to "LED", flights.single().let { it.departure to it.arrival })
        }
        // The low-cost ticket carries no bag, so it has no baggage offer.
        assertNull(data.proposals.single { it.mainOffer!!.unifiedPrice == 2987L }.baggageOffer)
        assertEquals(1.0, data.currencies.getValue("rub"), 0.0)
        // The listener fires for this search with a count of 0.
        assertEquals(data.searchId to 0, incorrect)
    }

    @Test
    fun `a downgrade rule on results makes another gate's offer the main one`() {
        // Gate "1" is named in the downgrade rule and applied to results.
        val rule = DowngradeOptions(listOf(GateId("1")), downgradeOnResults = true)

        // The ticket is found by its gate set and its 5000 baggage offer, because its main price
        // is no longer 5000 after the downgrade.
        val su30 = search(rule).values().last().searchData.proposals.single { it.offers.keys == setOf("1", "2") && it.baggageOffer?.unifiedPrice == 5000L }

        // Gate 1 was downgraded, so the 5150 offer from the other gate becomes the main one.
        assertEquals(5150L, su30.mainOffer!!.unifiedPrice)
    }

    @Test
    fun `a server error ends the stream as a v1 ServerException with its code`() {
        // The extra path makes the server answer 404, and the stream ends with a single
        // ServerException carrying that code.
        val error = search(host = server.url + "nowhere/").assertError(ServerException::class.java).errors().single()

        assertEquals(404, (error as ServerException).code)
    }
}
