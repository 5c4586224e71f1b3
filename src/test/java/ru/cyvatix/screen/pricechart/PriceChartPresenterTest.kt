/*
 * Runs the price-chart presenter end to end against a local server for calendar prices, place
 * names and the search start. A fake view records every bind and exposes a subject for pushing
 * user actions. A counting router records when results would open. With all Rx schedulers on
 * trampoline, attaching the view loads prices and names synchronously. Each pushed action is
 * handled before onNext returns. This lets the tests check per-passenger totals, the date rule
 * when the departure passes the return, and whether the search starts.
 */
package ru.cyvatix.screen.pricechart

import com.ixdelia.utils.resources.ResourcesStringProvider
import com.landafen.stubserver.StubServer
import cyvatix.common.priceutils.PassengerPriceCalculator
import cyvatix.explore.statistics.ExploreStatistics
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import ru.cyvatix.api.minprices.MinPricesServiceFactory
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository
import ru.cyvatix.repositories.pricecalendar.mapper.PriceChartDataMapper
import ru.cyvatix.screen.pricechart.chart.PriceChartColumnMapper
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.PriceChartSource
import ru.cyvatix.screen.pricechart.model.toRequestParams
import ru.cyvatix.screen.pricechart.statistic.PriceChartStatistics
import ru.cyvatix.screen.pricechart.statistic.SendPriceLoadStatisticsEventUseCase
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction
import ru.cyvatix.screen.pricechart.viewmodel.PricesViewModel
import ru.cyvatix.screen.pricechart.viewmodel.ScreenViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel
import ru.cyvatix.utils.PassengerPriceHintFormatter

/** The price chart against the stand-in server: its prices, its date rule and the search it starts. */
@RunWith(RobolectricTestRunner::class)
class PriceChartPresenterTest {

    /**
     * A new server is started with each test instance on a free port and stopped in tearDown.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    private val departure = LocalDate.now().plusDays(5)
    private val back = departure.plusDays(4)

    @Before
    fun setUp() {
        // Trampoline on the I/O, computation and main-thread schedulers makes loads, reactions to
        // actions and view binds all finish on the test thread before attachView or onNext
        // returns. tearDown resets them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Calendar prices and place lookups are routed to the local server by host and path. The
        // search host setting below points the search start at the same server.
        val stub = server.url.toHttpUrl().let { "${it.host}:${it.port}" }
        MockHostParams.hostsMap = mapOf(
            "min-prices.flights-app.example/v1/prices/calendar" to stub,
            "places.flights.example/v2/places.json" to stub,
        )
        MockHostParams.shouldMockHost = true
        app.devSettings().customSearchHost.set(server.url)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    /**
     * Keeps only the latest screen model but appends selections, prices and errors in order, so
     * tests read the newest with last(). The actions subject is what the presenter observes for
     * user input.
     */
    private class View : PriceChartMvpView {
        val actions = PublishSubject.create<PriceChartViewAction>()
        var screen: ScreenViewModel? = null
        val selections = ArrayList<SelectionViewModel>()
        val prices = ArrayList<PricesViewModel>()
        val errors = ArrayList<Throwable>()
        override fun bindScreenView(viewModel: ScreenViewModel) { screen = viewModel }
        override fun bindSelectionView(viewModel: SelectionViewModel) { selections += viewModel }
        override fun bindPricesView(viewModel: PricesViewModel) { prices += viewModel }
        override fun observeViewActions(): Observable<PriceChartViewAction> = actions
        override fun showError(error: Throwable) { errors += error }
    }

    /**
     * resultsShown counts router calls. The repository is kept so a test can read the prices it
     * cached after the load.
     */
    private var resultsShown = 0
    private lateinit var repository: PriceChartRepository

    /**
     * Round-trip params with departure and back are paired with a matching two-segment search for
     * 2 adults, 0 children and 1 infant, class Y, in rub. Each call builds a new repository over a
     * client with MockHostInterceptor and wires the interactor, statistics, calculators and column
     * mapper. The remaining dependencies come from the app graph.
     */
    private fun presenter(origin: String, destination: String): PriceChartPresenter {
        val params = PriceChartParams(origin, destination, departure, back, true, false, PriceChartSource.SEARCH_FORM)
        val searchParams = SearchParams.Builder()
            .addSegment(origin, destination, departure.toString())
            .addSegment(destination, origin, back.toString())
            .passengers(Passengers(2, 0, 1))
            .tripClass("Y")
            .currency("rub")
            .build()
        val client = OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build()
        repository = PriceChartRepository(MinPricesServiceFactory.getService(client), PriceChartDataMapper())
        val interactor = PriceChartInteractor(
            params, repository, app.deviceDataProvider(), app.blockingPlacesRepository(), app.searchDashboard(), searchParams
        )
        val router = object : PriceChartRouter {
            override fun showResults() { resultsShown++ }
        }
        return PriceChartPresenter(
            params, interactor, router, PriceChartStatistics(params, app.statisticsTracker()),
            PassengerPriceCalculator(app.appPreferences()),
            PassengerPriceHintFormatter(app.appPreferences(), searchParams.passengers, ResourcesStringProvider(app.application().resources)),
            PriceChartColumnMapper(), searchParams,
            SendPriceLoadStatisticsEventUseCase(params, repository, LocalDateRepository(), searchParams, ExploreStatistics(app.statisticsTracker()))
        )
    }

    @Test
    fun `the chart shows the route's prices for the paid passengers, keeps the return after the departure and starts the search`() {
        val view = View()
        // Attaching binds the screen and starts the price load, and with trampoline schedulers
        // every bind is done when attachView returns.
        presenter("MOW", "IST").attachView(view)

        assertEquals("Moscow", view.screen!!.originName)
        // The hint counts 2 passengers for 2 adults and 1 infant, matching the totals checked
        // below.
        assertEquals("Price for 2 passengers", view.screen!!.placePickerHintTemplate)
        val data = view.prices.last() as PricesViewModel.Data
        // The same params, turned into request params with false, are the key under which the
        // repository cached the per-passenger prices.
        val perPassenger = repository.getCachedPrices(PriceChartParams("MOW", "IST", departure, back, true, false, PriceChartSource.SEARCH_FORM).toRequestParams(false))!!
        assertTrue(data.departPrices.isNotEmpty())
        // Two adults pay, the infant doesn't.
        data.departPrices.forEach { (day, total) -> assertEquals(perPassenger.departPriceMap[day.toString()]!! * 2, total) }

        // A departure after the return date takes the return date along.
        val later = back.plusDays(2)
        // later is back plus 2 days. A departure after the return date pulls the return along to
        // the same day, so both come out as later.
        view.actions.onNext(PriceChartViewAction.DepartureDateSelected(later))
        assertEquals(later to later, view.selections.last().let { it.departureDate to it.returnDate })

        // Starting the search on this valid route reaches the router exactly once and reports no
        // error.
        view.actions.onNext(PriceChartViewAction.StartSearch)
        assertEquals(emptyList<Throwable>(), view.errors)
        assertEquals(1, resultsShown)
    }

    @Test
    fun `a search between two airports of one city is refused`() {
        val view = View()
        presenter("SVO", "VKO").attachView(view)

        view.actions.onNext(PriceChartViewAction.StartSearch)

        // The refused search arrives at showError as an IllegalArgumentException, and the router
        // is never called.
        assertTrue(view.errors.single() is IllegalArgumentException)
        assertFalse(resultsShown > 0)
    }
}
