/*
 * Checks the order and content of the filter-screen list that FiltersViewStateFactory builds for a
 * two-segment round trip. searchRoundTrip points SearchApiImpl at the test's StubServer, stores
 * the params in a local repository and waits for the search to end. createHeadFilter then
 * assembles a head filter, and the factory turns it into FiltersListItem rows. The describe helper
 * flattens those rows into short strings so the assertions can compare positions. The repository
 * stub inside the factory reads previousFiltersKept on each call, so flipping that flag between
 * builds changes the list.
 */
package cyvatix.flights.search.filters.presentation.v2

import com.landafen.stubserver.StubServer
import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.filters.data.FilterPresetsRepository
import cyvatix.flights.search.filters.data.PreviousFiltersStateRepository
import cyvatix.flights.search.filters.domain.presets.GetFilterPresetsUseCase
import cyvatix.flights.search.filters.domain.v2.CreateHeadFilterUseCase
import cyvatix.flights.search.filters.domain.v2.FilterTicketsByAirportUseCase
import cyvatix.flights.search.filters.presentation.FiltersListItem
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.flights.search.sorttickets.SortType
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository
import cyvatix.flights.search.transferhints.detector.OvernightTransferHintDetector
import cyvatix.flights.search.transferhints.detector.SightseeingTransferHintDetector
import cyvatix.flights.search.transferhints.detector.VisaRequiredHintDetector
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl

/** The v2 filters screen list over a Moscow - Istanbul round trip on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FiltersListBuilderV2Test {

    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    /**
     * Local params repository shared by the factory and FilterTicketsByAirportUseCase;
     * searchRoundTrip fills it.
     */
    private val searchParamsRepository = SearchParamsRepositoryV1Impl()
    private var previousFiltersKept = false
    /**
     * A getter, so each use builds a new GetSearchResultUseCase over the app's result repository.
     */
    private val getSearchResult get() = GetSearchResultUseCase(app.searchResultRepository())

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * A new factory per call; sorting is fixed to ByDuration, which is why the last row reads
     * "Shortest first".
     */
    private fun factory() = FiltersViewStateFactory(
        app.deviceDataProvider(),
        app.appBuildInfo(),
        searchParamsRepository,
        app.lastStartedSearchSignRepository(),
        getSearchResult,
        SortingTypeRepository(SortType.ByDuration),
        object : PreviousFiltersStateRepository {
            // Reads the field on every call, so setting previousFiltersKept later changes what the
            // next build sees.
            override fun canBeRestored() = previousFiltersKept
        },
        app.firebaseRemoteConfigRepository(),
    )

    private fun searchRoundTrip() {
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        // There and back for two adults; segment types are set on the built params.
        val params = SearchParams.Builder().addSegment("MOW", "IST", "2024-05-07").addSegment("IST", "MOW", "2024-05-14")
            .passengers(Passengers(2, 0, 0)).tripClass("Y").build()
            .apply { segments.forEach { it.originType = 1; it.destinationType = 1 } }
        // Must happen before the factory builds, since the factory and the airport filter read the
        // params from this repository.
        searchParamsRepository.set(params, true)
        val sign = StartSearchUseCase(app.searchRepository())(
            SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet())
        )
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
    }

    /**
     * The trailing () invokes the use case at once, so it must run after searchRoundTrip has
     * finished the search it reads through lastStartedSearchSignRepository.
     */
    private fun createHeadFilter() = CreateHeadFilterUseCase(
        GetFilterPresetsUseCase(FilterPresetsRepository()),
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
    )()

    /**
     * Headers become "# title", the sorting picker becomes "sort: title", and departure-time rows
     * carry their segment index. Any other item becomes its class name with "Item" removed and
     * then "Filter" removed, so PriceFilterItem reads "Price".
     */
    private fun List<FiltersListItem>.describe(): List<String> = map {
        when (it) {
            is FiltersListItem.FilterSectionHeader -> "# ${it.title}"
            is FiltersListItem.SortingPickerItem -> "sort: ${it.title}"
            is FiltersListItem.DepartureTimeFilterItem -> "DepartureTime ${it.segmentIndex}"
            else -> it::class.java.simpleName.removeSuffix("Item").removeSuffix("Filter")
        }
    }

    @Test
    fun `a round trip lists both legs' times from their origins, the price per two passengers and the chosen sorting last`() {
        searchRoundTrip()
        val head = createHeadFilter()
        val items = factory().build(head)
        val rows = items.describe()

        // Each departure-time row sits directly under a header naming its segment's origin, MOW
        // for segment 0.
        assertEquals("# Departure from MOW", rows[rows.indexOf("DepartureTime 0") - 1])
        // For the return leg, the IST header, its departure times and an arrival-time row come in
        // that order.
        assertEquals(listOf("# Departure from IST", "DepartureTime 1", "ArrivalTime"), rows.subList(rows.indexOf("DepartureTime 1") - 1, rows.indexOf("DepartureTime 1") + 2))
        // The price row counts both adults from the search params.
        assertEquals(2, items.filterIsInstance<FiltersListItem.PriceFilterItem>().single().passengersCount)
        // The sorting picker comes last, right after a divider.
        assertEquals(listOf("FiltersSectionDivider", "sort: Shortest first"), rows.takeLast(2))
        // The group rows keep this order; aircraft groups are left out of the check.
        assertEquals(listOf("AirportFiltersGroup", "AirlineFiltersGroup", "AgencyFiltersGroup"), rows.filter { it.endsWith("FiltersGroup") && !it.startsWith("Aircraft") })
        // Nothing can be restored yet, so there is no apply-previous row.
        assertEquals(false, rows.contains("ApplyPrevFilters"))

        previousFiltersKept = true
        // A fresh build over the same head now puts the apply-previous row first.
        assertEquals("ApplyPrevFilters", factory().build(head).describe().first())
        // Segment 0's title shows city names joined by a dash rather than the codes.
        assertEquals("Moscow - Istanbul", factory().buildTitleForSegment(0))
    }
}
