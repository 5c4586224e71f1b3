/*
 * Maps a real MOW-AYT search result from a StubServer into the results screen's view state.
 * ResultsViewStateMapper combines the toolbar mapper with a ticket mapper. The ticket mapper draws
 * its badges from BadgeViewStateProvider over the app's string resources. map renders the first n
 * tickets, and mapWithShown extends a list already shown up to a larger count. The second test
 * calls the badge provider directly.
 */
package cyvatix.flights.search.results

import com.ixdelia.utils.resources.ResourcesStringProvider
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.request.Source
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.legacymigrationutils.toV2
import cyvatix.flights.search.results.presentation.mapper.BadgeViewStateProvider
import cyvatix.flights.search.results.presentation.mapper.ResultsViewStateMapper
import cyvatix.flights.search.results.presentation.mapper.TicketViewStateMapper
import cyvatix.flights.search.results.presentation.mapper.ToolbarViewStateMapper
import cyvatix.flights.search.results.ticket.model.LayoverWarningState
import cyvatix.flights.search.results.ticket.model.badge.BadgePaletteColor
import cyvatix.shared.places.LocationIata
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent

/** A Moscow - Antalya result from the stand-in server mapped to the results screen's rows, a page at a time. */
@RunWith(RobolectricTestRunner::class)
class ResultsViewStateMapperTest {

    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    private val strings = ResourcesStringProvider(RuntimeEnvironment.getApplication().resources)
    private val badges = BadgeViewStateProvider(strings)
    /**
     * Both mappers share one string provider, so toolbar and badge texts come from the same
     * resources.
     */
    private val mapper = ResultsViewStateMapper(ToolbarViewStateMapper(strings), TicketViewStateMapper(badges, app.appPreferences()))

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `the tickets map to rows a page at a time under the route's toolbar`() {
        // Must precede the search so that it goes to this test's server.
        SearchApiImpl.invalidateConfigs(app.defaultServiceConfig().copy(hostUrl = server.url))
        val params = SearchParams.Builder().addSegment("MOW", "AYT", "2024-05-07").passengers(Passengers(2, 0, 0)).tripClass("Y").build()
        // Types are set on the single segment after build.
        params.segments.single().apply { originType = 1; destinationType = 1 }
        // The returned sign keys the status, result and params reads below.
        val sign = StartSearchUseCase(app.searchRepository())(SearchStartParams(params.toV2(), Source.SEARCH_FORM, emptySet(), emptySet(), emptySet()))
        ObserveSearchStatusUseCase(app.searchRepository())(sign).filter { it.isTerminated }.timeout(20, TimeUnit.SECONDS).blockingFirst()
        val result = GetSearchResultUseCase(app.searchResultRepository())(sign)
        val searchParams = GetSearchParamsUseCase(app.searchRepository())(sign)

        // A count of 1 yields only the first ticket, under a toolbar that names the route by its
        // codes joined with an en dash.
        val firstPage = mapper.map(result, searchParams, 1).blockingGet()
        assertEquals("MOW – AYT", firstPage.toolbar.title)
        assertEquals(listOf(result.tickets.first().signature), firstPage.tickets.map { it.signature })
        // Passing the rows already shown with a limit of 10 returns every ticket in result order;
        // the search returns no more than 10.
        val all = mapper.mapWithShown(result, searchParams, firstPage.tickets, 10).blockingGet()
        assertEquals(result.tickets.map { it.signature }, all.tickets.map { it.signature })

        // The one-stop ticket is the one whose single segment has a layover.
        val viaIstanbul = all.tickets.single { it.segments.single().layovers.isNotEmpty() }
        // passengersCount follows the two adults in the params.
        assertEquals(2, viaIstanbul.passengersCount)
        assertEquals(listOf("TK"), viaIstanbul.carriers.map { it.carrierCode })
        val layover = viaIstanbul.segments.single().layovers.single()
        assertEquals(LocationIata("IST"), layover.text)
        // The 120-minute IST layover carries no warning.
        assertEquals(120, layover.durationMinutes)
        assertEquals(LayoverWarningState.NONE, layover.iataWarningState)
        val direct = all.tickets.single { it.segments.single().layovers.isEmpty() }
        // The main proposal's price for both passengers, in whole roubles.
        val directPrice = result.tickets.single { it.signature == direct.signature }.proposals.main.unifiedPrice.forAll
        // totalPrice is the currency code, a space and the amount rounded to a whole number.
        assertEquals("rub ${directPrice.roundToInt()}", direct.totalPrice)
    }

    @Test
    fun `client badges take their palette and text, a bad custom colour hides the badge`() {
        // The !! fails the test if the provider returns no badge for a single direct ticket.
        val single = badges.get(Badge.Client.Direct(isSingle = true), false)!!
        assertEquals(BadgePaletteColor.PURPLE, single.tint)
        assertEquals("The only direct", single.text)
        // The place name and the hours fill the sightseeing text.
        assertEquals("See Istanbul in 5 hours", badges.get(Badge.Client.SightseeingLayover("Istanbul", 5), true)!!.text)
        // A colour string that does not parse gives null, so no badge is shown.
        assertNull(badges.createCustomBadge("not-a-colour", "Sale", false))
    }
}
