/*
 * Builds v2 head filters with CreateHeadFilterUseCase over engine searches on a local StubServer,
 * under Robolectric. search() points the engine at the server, stores and starts the same params,
 * waits for the search to terminate and returns its tickets. createHeadFilter then reads that
 * search through the last started sign, and ApplyFiltersToResultsUseCase applies the filters to
 * the tickets. The tests cover the simple head filter of a one-way search with presets, baggage
 * and price filters, and a head filter built by airport. They also cover the results stream of the
 * last search and the per-segment filters of an open-jaw search as SegmentFiltersInteractorV2
 * exposes them.
 */
package cyvatix.flights.search.filters.domain

import com.landafen.stubserver.StubServer
import cyvatix.common.filters.base.Filter
import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.filters.data.FilterPresetsRepository
import cyvatix.flights.search.filters.data.FiltersRepositoryImpl
import cyvatix.flights.search.filters.data.model.FiltersKit
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.filters.domain.filters.openjaw.OpenJawHeadFilter
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.filters.domain.filters.simple.SimpleSearchHeadFilter
import cyvatix.flights.search.filters.domain.presets.AddFilterPresetUseCase
import cyvatix.flights.search.filters.domain.presets.GetFilterPresetsUseCase
import cyvatix.flights.search.filters.domain.v2.CreateHeadFilterUseCase
import cyvatix.flights.search.filters.domain.v2.FilterTicketsByAirportUseCase
import cyvatix.flights.search.filters.presentation.segment.details.SegmentFiltersInteractorV2
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.flights.search.transferhints.detector.OvernightTransferHintDetector
import cyvatix.flights.search.transferhints.detector.SightseeingTransferHintDetector
import cyvatix.flights.search.transferhints.detector.VisaRequiredHintDetector
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl

/**
 * v2 head filters over stand-in server searches. Moscow - Antalya on 2024-05-07: a direct DP ticket
 * from Vnukovo without baggage and a TK ticket from Sheremetyevo via Istanbul with baggage.
 */
@RunWith(RobolectricTestRunner::class)
class HeadFiltersV2Test {

    /**
     * A new server per test instance, started at construction and stopped in tearDown.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    private val searchParamsRepository = SearchParamsRepositoryV1Impl()
    /**
     * Presets live only in this instance, so a preset added in one test never reaches another.
     */
    private val presets = FilterPresetsRepository()
    // Made at each use: a search swaps the engine's repositories for the stand-in server's.
    private val getSearchResult get() = GetSearchResultUseCase(app.searchResultRepository())
    /**
     * A getter, so each createHeadFilter() builds a new use case over the graph's current
     * repositories and reads the presets at that moment.
     */
    private val createHeadFilter get() = CreateHeadFilterUseCase(
        GetFilterPresetsUseCase(presets),
        SearchApiImpl.copyTicketUseCase,
        getSearchResult,
        GetSearchParamsUseCase(app.searchRepository()),
        app.lastStartedSearchSignRepository(),
        VisaRequiredHintDetector(),
        SightseeingTransferHintDetector(),
        OvernightTransferHintDetector(),
        LocaleRepository(),
        FilterTicketsByAirportUseCase(app.lastStartedSearchSignRepository(), getSearchResult, searchParamsRepository),
        SearchApiImpl.copySearchResultUseCase,
    )

    @After
    fun tearDown() {
        server.stop()
    }

    /** Searches the segments (origin, origin type: 1 city, 2 airport; destination; date) and waits for the result. */
    private fun search(vararg segments: List<Any>): List<Ticket> {
        // Must precede StartSearchUseCase so the search goes to this test's server.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // Each segment list is read by position: 0 origin, 1 origin type, 2 destination, 3 date,
        // and the casts throw on any other shape. Types are set after build, with every
        // destination as 1.
        val params = SearchParams.Builder()
            .apply { segments.forEach { addSegment(it[0] as String, it[2] as String, it[3] as String) } }
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .build()
            .apply { this.segments.forEachIndexed { i, s -> s.originType = segments[i][1] as Int; s.destinationType = 1 } }
        // True only when every segment's origin is a city.
        searchParamsRepository.set(params, segments.all { it[1] == 1 })
        // The engine gets the same params the app's repository holds, so an airport origin is
        // searched as that airport.
        val sign: SearchSign = StartSearchUseCase(app.searchRepository())(
            SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet())
        )
        // Waits up to 20 seconds for a terminated status, then reads the tickets by the same sign.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        return getSearchResult(sign).tickets
    }

    /**
     * Counts only the first segment's transfers, also for tickets with several segments.
     */
    private fun stops(tickets: List<*>) = tickets.map { (it as Ticket).segments.first().transfers.size }

    /**
     * Blocks on the use case's single result and returns the items that pass.
     */
    private fun apply(head: HeadFilter<*>, tickets: List<Ticket>) =
        ApplyFiltersToResultsUseCase()(head, tickets).blockingGet().items

    @Test
    fun `a one-way search gets the simple filters, a stops preset and the baggage filter narrow the results`() {
        val tickets = search(listOf("MOW", 1, "AYT", "2024-05-07"))
        val head = createHeadFilter() as SimpleSearchHeadFilter
        // Built over both tickets: direct and one stop give the range 0 to 1.
        assertEquals(StopOversCountFilterParams(0, 1), head.stopOversCountFilter.initialParams)
        // A new head filter starts disabled and lets both tickets through.
        assertFalse(head.isEnabled)
        assertEquals(2, apply(head, tickets).size)
        // No return leg on a one-way search.
        assertEquals(Filter.State.NOT_AVAILABLE, head.departureBackTimeFilter.state)

        // Only the one-stop ticket has baggage, so turning the baggage filter on leaves that
        // ticket alone.
        head.proposalFilters.baggageFilter.toggle()
        assertEquals(listOf(1), stops(apply(head, tickets)))

        // The preset is stored before the next head filter is made; the earlier head keeps its own
        // state.
        AddFilterPresetUseCase(presets)("filter_stops", "0")
        // The new head filter starts with its stops filter on and passes the direct ticket only.
        val direct = createHeadFilter() as SimpleSearchHeadFilter
        assertTrue(direct.stopOversCountFilter.isEnabled)
        assertEquals(listOf(0), stops(apply(direct, tickets)))
    }

    @Test
    fun `the filters follow the tickets of the last started search`() {
        val tickets = search(listOf("MOW", 1, "AYT", "2024-05-07"))
        // Wired with the graph's repositories and the last started sign, so it follows the search
        // just run.
        val observeResults = ObserveResultsChangedAndMakeCopyUseCase(
            app.searchDataRepository(),
            ObserveSearchResultUseCase(app.searchRepository(), app.searchResultRepository()),
            app.lastStartedSearchSignRepository(),
        )
        // The first emission must equal the search's tickets by equals; five seconds without one
        // is an error.
        assertEquals(tickets, observeResults().timeout(5, TimeUnit.SECONDS).blockingFirst())
    }

    @Test
    fun `the price filter keeps only the tickets with an offer in its range`() {
        val tickets = search(listOf("MOW", 1, "AYT", "2024-05-07"))
        val head = createHeadFilter() as SimpleSearchHeadFilter
        val prices = head.proposalFilters.priceFilter.initialParams!!
        // A one-value range at the lowest price.
        head.proposalFilters.priceFilter.params = prices.start..prices.start

        val left = apply(head, tickets)
        // Only the direct ticket is left, so it carries the lowest price, and it has exactly one
        // offer.
        assertEquals(listOf(0), stops(left))
        assertEquals(prices.start, (left.single() as Ticket).proposals.all.single().unifiedPrice.value, 0.0)
    }

    @Test
    fun `by airport the head filter is made from the searched airport's tickets only`() {
        // VKO as an airport origin; only the direct ticket leaves it.
        search(listOf("VKO", 2, "AYT", "2024-05-07"))
        val head = createHeadFilter(byAirport = true) as SimpleSearchHeadFilter

        // Departures list only the searched airport, and with the single direct ticket the stops
        // range is 0 to 0.
        assertEquals(listOf("VKO"), head.airportsFilterGroup.departures.map { it.iata })
        assertEquals(StopOversCountFilterParams(0, 0), head.stopOversCountFilter.initialParams)
    }

    @Test
    fun `an open-jaw search gets each segment's filters, and the segment screen follows the chosen one`() {
        // Two segments, MOW to AYT and then IST to MOW, give an open-jaw head filter.
        val tickets = search(listOf("MOW", 1, "AYT", "2024-05-07"), listOf("IST", 1, "MOW", "2024-05-10"))
        val head = createHeadFilter() as OpenJawHeadFilter
        // Segment filters are keyed by segment index.
        assertEquals(setOf(0, 1), head.segmentFilters.keys)

        // Direct only on the first segment; stops() counts that segment, so only tickets direct on
        // it remain.
        head.segmentFilters.getValue(0).stopOversCountFilter.params = StopOversCountFilterParams(0, 0)
        assertEquals(listOf(0), stops(apply(head, tickets)))

        val repository = FiltersRepositoryImpl()
        // The same head filter is given twice, with both counts equal to the number of tickets.
        repository.filtersKit = FiltersKit(head, head, tickets.size, tickets.size, false)
        val interactor = SegmentFiltersInteractorV2(repository)
        // Set before subscribing, so the first emission is segment 1's filters, the same object
        // the head filter holds.
        interactor.segmentIndex = 1
        val filters = interactor.observeFilters().test()
        assertSame(head.segmentFilters.getValue(1), filters.values().first())

        // There is no segment 2, so the same subscription ends with IllegalStateException, which
        // shows the stream follows later changes of segmentIndex.
        interactor.segmentIndex = 2
        filters.assertError(IllegalStateException::class.java)
    }
}
