/*
 * Checks what the search statistics send to a recording tracker at a search's start and finish,
 * and at the first arrival of tickets. Real dependencies come from the app's component graph,
 * while the tracker and the planes service are stubs. Rx io and main schedulers are swapped for
 * trampoline in setUp, so interactors track synchronously before the asserts run, and they are
 * reset in tearDown. Search results reach the finish event through the searchDataRepository, which
 * is filled before sendSearchFinishedEvent is called.
 */
package ru.cyvatix.search.stats

import com.ixdelia.utils.BuildInfo
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.abtests.RemoteConfigAbTestRepository
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchStatus
import ru.cyvatix.sort.domain.SortFactory
import ru.cyvatix.statistics.data.ResultsStatsPersistentData

@RunWith(RobolectricTestRunner::class)
class SearchStatisticsTest {

    /**
     * Every trackEvent call in arrival order, as the event and its params; the tracker stub
     * ignores user ids and properties.
     */
    private val tracked = mutableListOf<Pair<StatisticsEvent, Map<StatisticsParam, Any?>>>()
    private val tracker = object : StatisticsTracker {
        override fun setUserId(id: String) = Unit
        override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) {
            tracked += event to params
        }
        override fun setProperty(property: StatisticsProperty, value: Any?) = Unit
        override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
        override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
    }
    /**
     * The graph comes from AppComponent.get(); the interactors draw their repositories and
     * providers from it.
     */
    private val graph = AppComponent.get()
    private val statistics = SearchStatistics(
        graph.deviceDataProvider(), graph.statisticsMapper(), tracker, graph.searchMetricsRepository(),
        graph.firebaseAbTestsRepository(), RemoteConfigAbTestRepository(StubRemoteConfig, BuildInfo.AppType.SDK),
        graph.currenciesRepository(), graph.priceCurrencyConverter(),
    )
    /**
     * Only aircraft code "320" is known, as the A320; flight details never emit.
     */
    private val planes = PlanesRepository(object : PlanesService {
        override fun getAircrafts() = Single.just(mapOf("320" to Aircraft("A320")))
        override fun getFlightDetails(flight: String, tripClass: String) = Single.never<ru.cyvatix.api.planes.model.FlightDetails>()
    })

    @Before
    fun setUp() {
        // Trampoline runs scheduled work at once on the calling thread, so events are already
        // recorded when sendSearchStartedEvent and sendSearchFinishedEvent return.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * One SVO-AYT segment with a flight per aircraft code given (null allowed) and all times at
     * zero; the sign is "t" followed by the price.
     */
    private fun ticket(price: Long, carrier: String, vararg aircrafts: String?) = Proposal(
        listOf(ProposalSegment(aircrafts.map { Flight("SVO", "AYT", 0, 0, it) }, 240)),
        Offer(price, null, price), null, null, carrier, sign = "t$price",
    )

    /**
     * Finds the one tracked call for the event, failing if there are none or several. It renames
     * each key to its CustomParam name, or to its class's simple name for other params.
     */
    private fun tracked(event: StatisticsEvent): Map<String, Any?> =
        tracked.single { it.first == event }.second.mapKeys { (it.key as? StatisticsParam.CustomParam)?.name ?: it.key.javaClass.simpleName }

    /**
     * A fresh interactor per test over the same graph and the shared statistics.
     */
    private fun interactor() = SearchStatisticsInteractor(
        graph.badgesInteractor(), graph.brandTicketRepository(), graph.deviceDataProvider(), planes,
        ResultsStatsPersistentData(), graph.searchDataRepository(), graph.searchMetricsRepository(), statistics,
        SortFactory(graph.badgesInteractor()), graph.statsPrefsRepository(), graph.subscriptionsDBHandler(),
    )

    @Test
    fun `a search's start and finish reach the tracker with its params and results`() {
        val interactor = interactor()
        val params = SearchParams.Builder().addSegment("MOW", "AYT", "2030-05-01").addSegment("AYT", "MOW", "2030-05-10")
            .passengers(Passengers(2, 1, 0)).tripClass("C").build()

        interactor.sendSearchStartedEvent(params, SearchSource.SearchForm, null)

        // Passengers counts 2 adults plus 1 child as 3; the search form source goes out as
        // "search_form".
        val start = tracked(StatisticsEvent.SearchStart)
        assertEquals(listOf("MOW", "AYT", 3, "search_form"), listOf(start["Origin"], start["Destination"], start["Passengers"], start["Request Source"]))
        // The flights request event carries exactly the same params as the search start.
        assertEquals(start, tracked(StatisticsEvent.FlightsRequest))

        graph.searchDataRepository().setSearchData(
            SearchData(
                searchId = "s1",
                proposals = mutableListOf(ticket(3000, "SU", "320", "777"), ticket(1000, "TK", "320")),
                airlines = mapOf("SU" to AirlineData("Aeroflot", "SkyTeam"), "TK" to AirlineData("Turkish", "Star Alliance"), "KL" to AirlineData("KLM", "SkyTeam")),
            )
        )
        // The search is marked as started just before the sleep, so at least one whole second
        // passes before the finish is sent.
        val info = SearchInfo().apply { searchStarted() }
        Thread.sleep(1_100) // the search's duration goes out in whole seconds
        interactor.sendSearchFinishedEvent(null, params, SearchStatus.Finished(), info, false, null)

        val results = tracked(StatisticsEvent.FlightsResults)
        // The tickets give 2 results, lowest 1000 and highest 3000. The airlines map lists 3
        // airlines in 2 alliances, although KL carries no ticket. Two of the three flights use
        // aircraft 320, which the planes stub knows, so 2/3 becomes 66. Class C reads as Business,
        // and the second segment's date is the return date.
        assertEquals(
            listOf("MOW", "AYT", "2030-05-10", "return", "Business", 2, 1000L, 3000L, 3, 2, 66, 1L, "s1", null),
            listOf("Departure City", "Arrival City", "Return Date", "Type", "Class", "Num Results", "Lowest Price", "Highest Price",
                "Num Airlines", "Num Alliances", "Search Aircraft Coverage", "Duration", "Search ID", "Cache Duration").map { results[it] },
        )
        assertEquals("MOW", tracked(StatisticsEvent.SearchSuccess)["Origin"])
    }

    @Test
    fun `a finished search that found no tickets still reports its success`() {
        val params = SearchParams.Builder().addSegment("KZN", "AER", "2030-06-01").build()
        graph.searchDataRepository().setSearchData(SearchData(searchId = "s2", proposals = mutableListOf()))

        // An empty result set still yields a results event with zero tickets and a success event.
        interactor().sendSearchFinishedEvent(null, params, SearchStatus.Finished(), SearchInfo().apply { searchStarted() }, true, null)

        assertEquals(0, tracked(StatisticsEvent.FlightsResults)["Num Results"])
        assertEquals("KZN", tracked(StatisticsEvent.SearchSuccess)["Origin"])
    }

    @Test
    fun `first tickets go out once per search, after the arrivals that brought none`() {
        val interactor = FirstTicketsStatisticsInteractor(statistics)

        // The empty arrival sends nothing but is still counted, which is why the later event's
        // arriving_counter is 2.
        interactor.sendArrivedEvent("s1", emptyList())
        interactor.sendArrivedEvent("s1", listOf(ticket(1000, "TK", "320")))
        // Once the first tickets have been sent for s1, this arrival sends nothing, so only t1000
        // appears.
        interactor.sendArrivedEvent("s1", listOf(ticket(900, "SU", "320")))

        val arrived = tracked(StatisticsEvent.FirstTicketsArrived)
        assertEquals(listOf(listOf("t1000"), listOf("TK"), listOf(1000L), 2), listOf(arrived["ticket_signatures"], arrived["main_airlines"], arrived["unified_prices"], arrived["arriving_counter"]))

        // Recycling the search lets its next arrival go out again, for 2 first-tickets events in
        // all.
        interactor.recycleSearch("s1")
        interactor.sendArrivedEvent("s1", listOf(ticket(900, "SU", "320")))
        assertEquals(2, tracked.count { it.first == StatisticsEvent.FirstTicketsArrived })
    }
}
