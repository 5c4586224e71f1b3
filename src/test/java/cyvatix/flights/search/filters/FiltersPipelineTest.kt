/*
 * Drives the app's filter pipeline over real engine searches on a local StubServer under
 * Robolectric. search() points the engine at the server and stores the app's own search params
 * with the given origin. It always starts the engine search from Moscow as a city, so the engine
 * result holds the tickets from every Moscow airport, while the by-airport use cases narrow them
 * to the stored origin. createAndSaveFilters builds a head filter holding only a
 * StopOversCountFilter, chooses the airport's or the city's filters and saves them, with ticket
 * counts, into the app's FiltersRepositoryImpl. The tests check that choice, the metropolis swap,
 * and the filter-and-sort stream rewriting the filtered result when a filter changes.
 */
package cyvatix.flights.search.filters

import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.configuration.internal.domain.FilterAndSortSearchResultUseCase
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.filtered.SetFilteredSearchResultUseCase
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.filters.data.FiltersRepositoryImpl
import cyvatix.flights.search.filters.domain.CreateAndSaveFiltersUseCaseImpl
import cyvatix.flights.search.filters.domain.CreateHeadFilterUseCase
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversCountFilter
import cyvatix.flights.search.filters.domain.v2.CountTicketsUseCase
import cyvatix.flights.search.filters.domain.v2.FilterTicketsByAirportUseCase
import cyvatix.flights.search.filters.domain.v2.HasFilteredTicketsByAirportIataUseCase
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.flights.search.sorttickets.SortComparatorFactory
import cyvatix.flights.search.sorttickets.SortTicketsUseCase
import cyvatix.flights.search.sorttickets.SortType
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl

/** Filters made for a Moscow - Antalya search on the stand-in server: one direct ticket (VKO), one via Istanbul (SVO). */
@RunWith(RobolectricTestRunner::class)
class FiltersPipelineTest {

    /**
     * Each test gets a new instance, so a new server is started here and stopped in tearDown.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * One params repository shared by search(), filterTicketsByAirport and createAndSaveFilters,
     * so all of them see the origin the last search() stored.
     */
    private val searchParamsRepository = SearchParamsRepositoryV1Impl()
    // The app's graph hands out one repository, which the swap use case it hands out acts on.
    private val filtersRepository = app.filtersRepository() as FiltersRepositoryImpl

    @After
    fun tearDown() {
        server.stop()
    }

    /** The head filter holds a stop-overs filter over the tickets it is made for. */
    private val createHeadFilter = object : CreateHeadFilterUseCase {
        // Reads the sign of the last started search at call time. byAirport selects the tickets
        // leaving the stored origin, otherwise all of the result's tickets. The tests cast
        // childFilters.single() to StopOversCountFilter, which holds only because this list has
        // that one filter.
        override fun invoke(byAirport: Boolean): HeadFilter<Ticket> {
            val sign = app.lastStartedSearchSignRepository().get()
            val tickets = if (byAirport) filterTicketsByAirport() else GetSearchResultUseCase(app.searchResultRepository())(sign).tickets
            return HeadFilter(listOf(StopOversCountFilter(tickets)))
        }
    }
    private val filterTicketsByAirport = FilterTicketsByAirportUseCase(
        app.lastStartedSearchSignRepository(), GetSearchResultUseCase(app.searchResultRepository()), searchParamsRepository
    )
    /**
     * The same filterTicketsByAirport feeds the head filter, the emptiness check and the count, so
     * all three judge the stored airport the same way; the outcome is written to
     * filtersRepository.
     */
    private val createAndSaveFilters = CreateAndSaveFiltersUseCaseImpl(
        createHeadFilter,
        HasFilteredTicketsByAirportIataUseCase(filterTicketsByAirport),
        searchParamsRepository,
        filtersRepository,
        CountTicketsUseCase(app.lastStartedSearchSignRepository(), GetSearchResultUseCase(app.searchResultRepository()), filterTicketsByAirport),
    )

    /** Starts the search on the engine for Moscow - Antalya, with [origin] as the app's own params hold it. */
    private fun search(origin: String, originType: Int): SearchSign {
        // Must run before the search starts so the engine sends it to this test's server; copy
        // keeps the rest of the app's default config.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // Types are set on the built segment: the origin gets the given type (1 city, 2 airport)
        // and the destination is always 1.
        fun params(from: String, fromType: Int) = SearchParams.Builder()
            .addSegment(from, "AYT", "2024-05-07")
            .passengers(Passengers(1, 0, 0))
            .tripClass("Y")
            .build()
            .apply { segments.single().apply { this.originType = fromType; destinationType = 1 } }
        // The second argument is true only for a city origin.
        searchParamsRepository.set(params(origin, originType), originType == 1)
        // The engine search always goes from MOW as a city, whatever origin the app's params hold.
        return StartSearchUseCase(app.searchRepository())(
            SearchStartParams(params("MOW", 1).toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet())
        )
    }

    private fun awaitFinished(sign: SearchSign) {
        // Blocks until a terminated status, or throws after 20 seconds; which terminal status
        // arrived is not checked.
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
    }

    /**
     * Transfers of each ticket's only segment; single() throws for a ticket with more than one
     * segment.
     */
    private fun stops(tickets: List<Ticket>) = tickets.map { it.segments.single().transfers.size }

    @Test
    fun `an airport search gets the airport's filters and count, and the swap goes to the city's and back`() {
        // VKO is an airport of the searched city, and of the two tickets only the direct one
        // leaves it.
        val sign = search("VKO", 2)
        awaitFinished(sign)
        createAndSaveFilters()

        // With a ticket at the airport, the airport's filters become the saved default: one ticket
        // is counted and the one-airport results are not empty.
        assertFalse(filtersRepository.isMetropolis)
        assertEquals(1, filtersRepository.getTicketsCount())
        assertFalse(filtersRepository.isOneAirportResultsEmpty())
        // test() records the head filters emitted from here on. Three values after two swaps means
        // the current one plus one per swap.
        val heads = filtersRepository.observeHeadFilter().test()

        // The first call gets the use case from the graph, the second invokes it.
        app.swapMetropolisFiltersUseCase()()
        assertTrue(filtersRepository.isMetropolis)
        assertEquals(2, filtersRepository.getTicketsCount())
        // The city's head filter is built over both tickets, direct and one stop, so its stops
        // range is 0 to 1.
        val metropolisStops = (filtersRepository.get().childFilters.single() as StopOversCountFilter).initialParams
        assertEquals(StopOversCountFilterParams(0, 1), metropolisStops)

        app.swapMetropolisFiltersUseCase()()
        assertFalse(filtersRepository.isMetropolis)
        assertEquals(3, heads.valueCount())
        // Identity, not equality: swapping back restores the very airport head filter first
        // emitted, not a rebuilt one.
        assertTrue(heads.values()[0] === heads.values()[2])
    }

    @Test
    fun `an airport no ticket flies from keeps the city's filters as the default`() {
        // No ticket leaves DME, so the city's filters stay the default and both tickets are
        // counted.
        val sign = search("DME", 2)
        awaitFinished(sign)
        createAndSaveFilters()

        assertTrue(filtersRepository.isMetropolis)
        assertTrue(filtersRepository.isOneAirportResultsEmpty())
        assertEquals(2, filtersRepository.getTicketsCount())
    }

    @Test
    fun `the result is filtered and sorted on each result and each change of the filters`() {
        // A city origin, so the app's params and the engine both search MOW as a city.
        val sign = search("MOW", 1)
        // Both lambdas only rebuild and save the filters, and tickets are sorted by price.
        val filterAndSort = FilterAndSortSearchResultUseCase(
            ObserveSearchResultUseCase(app.searchRepository(), app.searchResultRepository()),
            SortTicketsUseCase(SortComparatorFactory(), SortingTypeRepository(SortType.ByPrice)),
            SetFilteredSearchResultUseCase(app.filteredSearchResultRepository()),
            GetSearchParamsUseCase(app.searchRepository()),
            SearchApiImpl.copySearchResultUseCase,
            filtersRepository,
            { createAndSaveFilters() },
            { createAndSaveFilters() },
        )
        // Subscribed before the search finishes, so every result update passes through filtering
        // and sorting.
        val run = filterAndSort(sign).test()
        awaitFinished(sign)
        // The filtered result is written asynchronously, so this polls every 50 ms for up to 10
        // seconds until it holds both tickets; past the deadline the next assertion fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (app.filteredSearchResultRepository().get(sign)?.tickets?.size != 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)

        // The cheaper direct ticket first.
        assertEquals(listOf(0, 1), stops(app.filteredSearchResultRepository().get(sign)!!.tickets))
        (filtersRepository.get().childFilters.single() as StopOversCountFilter).params = StopOversCountFilterParams(1, 1)
        // Read straight after the params change with no polling: setting the stops filter to
        // exactly one stop must already have rewritten the filtered result to the one-stop ticket.
        assertEquals(listOf(1), stops(app.filteredSearchResultRepository().get(sign)!!.tickets))
        // Any error on the stream fails here; dispose then ends the subscription.
        run.assertNoErrors()
        run.dispose()
    }
}
