/*
 * Checks how BrandTicketRepository picks an advert ticket and trims the regular results. A fake
 * AdvertisementProvider sits inside a FlightsAdvertisementProvider. A trampoline io scheduler
 * makes init finish before the assertions run. Place lookups for the targeting are routed to a
 * StubServer through the global MockHostParams. Each test fills a SearchDataRepository, calls
 * init(params), then reads getAdvertProposal, advertisement or trackClick.
 */
package ru.cyvatix.ads.brandticket

import com.ixdelia.utils.rx.RxSchedulers
import com.landafen.stubserver.StubServer
import cyvatix.common.ads.api.Advertisement
import cyvatix.common.ads.api.AdvertisementProvider
import cyvatix.common.ads.stub.StubAdvertisementProvider
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

/** The brand-ticket ad picks the cheapest advert ticket the advertiser sells for the searched airports. */
@RunWith(RobolectricTestRunner::class)
class BrandTicketRepositoryTest {

    private val server = StubServer(port = 0).start()
    /**
     * One SVO→AYT segment with one passenger, returned unchanged by searchParamsRepository.
     */
    private val params = SearchParams.Builder().addSegment("SVO", "AYT", "2024-05-01").passengers(Passengers(1, 0, 0)).tripClass("Y").build()
    private val searchParamsRepository = object : SearchParamsRepository {
        override fun get(): SearchParams = params
        override val useMetropolySearchParams: Boolean = false
    }
    /**
     * Only io() is overridden to use trampoline, so work scheduled on io runs on the test thread
     * and completes inside init.
     */
    private val trampoline = object : RxSchedulers() {
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    @Before
    fun setUp() {
        val stub = server.url.toHttpUrl()
        // Sends the places request to the StubServer's host:port. The mapping stays inactive until
        // shouldMockHost is true.
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
    }

    @After
    fun tearDown() {
        // MockHostParams is global, so it is reset here so that other tests do not inherit the
        // redirect.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    /**
     * Builds a one-flight SVO→AYT ticket at the given price, with one "fare" offer per gate in
     * argument order. The LinkedHashMap keeps that order for the key-list assertions.
     */
    private fun ticket(price: Long, carrier: String, vararg gates: String) =
        Proposal(listOf(ProposalSegment(listOf(Flight("SVO", "AYT", 0, 0)), 240)), Offer(price, null, price), null, null, carrier).apply {
            pureOffers = LinkedHashMap(gates.associateWith { linkedMapOf("fare" to Offer(price, null, price)) })
            offers = pureOffers
        }

    private fun repository(provider: AdvertisementProvider, searchData: SearchDataRepository) = BrandTicketRepository(
        FlightsAdvertisementProvider(provider), OkHttpClient(), trampoline, searchData, searchParamsRepository,
        BrandTicketTargetingParamsFactory(AppComponent.get().blockingPlacesRepository()),
    )

    @Test
    fun `the cheapest advert ticket of the advertised gate and airline wins, and an only-gate leaves the usual results`() {
        // The advert targets gate g1 and airline SU, and counts its clicks so trackClick can be
        // checked.
        val advert = object : Advertisement {
            override val params = mapOf("gate_id" to "g1", "airline_iata" to "SU")
            var clicks = 0
            override fun trackClick() { clicks++ }
            override fun trackImpression() = Unit
        }
        val provider = object : AdvertisementProvider {
            override fun getAdvertisement(unitId: String, templateId: String, targetingParams: Map<String, Any>, enabled: Boolean): Maybe<Advertisement> {
                // The targeting names the first segment's cities: Sheremetyevo's is Moscow.
                assertEquals("MOW", targetingParams["origin_city"])
                return Maybe.just(advert)
            }
        }
        // Each candidate fails in one way: this one has the wrong airline, the next lacks gate g1,
        // and the 4000 SU g1 ticket costs more than the advertised one at 3000. That leaves the
        // advertised ticket as the cheapest one that matches.
        val cheapOtherAirline = ticket(1000, "TK", "g1")
        val cheapOtherGate = ticket(2000, "SU", "g2")
        val advertised = ticket(3000, "SU", "g1", "g2")
        // This ticket sits in the regular proposals, not the advert-only list, so it is never a
        // candidate. It shares gate g1 with the advert.
        val regular = ticket(2500, "SU", "g1", "g3")
        val searchData = SearchDataRepository().apply {
            setSearchData(
                SearchData(
                    proposals = mutableListOf(regular),
                    advertOnlyProposals = listOf(cheapOtherAirline, cheapOtherGate, ticket(4000, "SU", "g1"), advertised),
                    gatesInfo = mapOf("g1" to GateData("only")),
                )
            )
        }

        val repository = repository(provider, searchData)
        repository.init(params)

        // The picked ticket costs 3000 and carries only the advertised gate's offer, g1.
        val picked = repository.getAdvertProposal()!!
        assertEquals(3000L, picked.purePrice)
        assertEquals(listOf("g1"), picked.offers.keys.toList())
        // The advert ticket itself keeps its offers; the only-gate's offers leave the regular ticket.
        assertEquals(listOf("g1", "g2"), advertised.offers.keys.toList())
        assertEquals(listOf("g3"), regular.offers.keys.toList())
        // The repository forwards the click to the advertisement it loaded in init.
        repository.trackClick()
        assertEquals(1, advert.clicks)
    }

    @Test
    fun `the first commit's stub provider loads no ad`() {
        // A matching ticket exists, so the null results below come from the provider, not from the
        // search data.
        val searchData = SearchDataRepository().apply { setSearchData(SearchData(advertOnlyProposals = listOf(ticket(1000, "SU", "g1")))) }
        val repository = repository(StubAdvertisementProvider, searchData)
        repository.init(params)
        assertNull(repository.advertisement)
        assertNull(repository.getAdvertProposal())
    }
}
