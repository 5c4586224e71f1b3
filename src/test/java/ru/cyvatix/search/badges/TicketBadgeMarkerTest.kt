/*
 * Runs the ticket badge marker over four tickets from SVO to BKK that differ in price, duration,
 * stops, baggage and gate count. It then reads back, from one shared ClientBadgesRepository, which
 * client badges each ticket got and in which order. Before each marker is built, search metrics
 * are calculated from the same tickets and the stub remote config turns badges on. The app type
 * decides whether anything is pinned at all. The remote config defaults are global, so tearDown
 * resets them after every test.
 */
package ru.cyvatix.search.badges

import com.ixdelia.utils.BuildInfo.AppType
import cyvatix.common.places.service.api.PlacesService
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker
import cyvatix.flights.search.layovers.checkers.LongLayoverChecker
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker
import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.abtests.RemoteConfigAbTestRepository
import ru.cyvatix.core.remoteconfig.AsRemoteConfigParam
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.search.badges.sightseeing.CreateSightseeingBadgeUseCase
import ru.cyvatix.search.badges.sightseeing.SightseeingBadgeAvailabilityCriteria
import ru.cyvatix.utils.AppBuildInfo

class TicketBadgeMarkerTest {

    /**
     * The only places the stub service knows; getPlaces answers an exact code with its item and
     * any other term with an empty list.
     */
    private val places = mapOf(
        "SVO" to PlaceAutocompleteItem(type = "airport", code = "SVO", cityName = "Moscow", countryCode = "RU"),
        "IST" to PlaceAutocompleteItem(type = "airport", code = "IST", cityName = "Istanbul", countryCode = "TR"),
        "DXB" to PlaceAutocompleteItem(type = "airport", code = "DXB", cityName = "Dubai", countryCode = "AE"),
    )
    private val blockingPlaces = BlockingPlacesRepository(PlacesRepository(object : PlacesService {
        override fun getPlaces(term: String) = Single.just(listOfNotNull(places[term]))
    }))
    /**
     * A single repository serves every marker in a test, so a later run can be seen clearing the
     * badges an earlier one pinned.
     */
    private val badges = ClientBadgesRepository()
    /**
     * Metrics get their own search params, SVO to BKK, and a sightseeing checker backed by the
     * same stub places.
     */
    private val metrics = SearchMetricsRepository(
        SightseeingLayoverChecker(blockingPlaces),
        SearchParamsRepositoryV1Impl().apply {
            blockingPlacesRepository = blockingPlaces
            set(SearchParams.Builder().addSegment("SVO", "BKK", "2027-03-10").build(), false)
        },
    )

    // Every flight leaves SVO on 10 March 2027 and lands in BKK; stops are given as (airport in, airport out, hours).
    private val cheapestBadStop = ticket("c", 150, 1100, Stop("DME", "VKO", 3))
    /**
     * A 3-hour stop that stays in DXB, a baggage offer at 260 and three gates, more than any other
     * ticket has.
     */
    private val comfortable = ticket("b", 200, 800, Stop("DXB", "DXB", 3), baggage = 260, gates = 3)
    /**
     * No stops and the shortest duration (600); its sign "sel" is the one markTickets is told is
     * selected.
     */
    private val direct = ticket("sel", 300, 600, baggage = 320)
    /**
     * A 10-hour stop in IST, which the places map resolves to Istanbul; that city and hour count
     * show up in its sightseeing badge.
     */
    private val sightseeing = ticket("d", 250, 1200, Stop("IST", "IST", 10))
    private val tickets = listOf(cheapestBadStop, comfortable, direct, sightseeing)

    @After
    fun tearDown() {
        StubRemoteConfig.defaults = emptyMap()
    }

    @Test
    fun `each rule pins its badge to its ticket, highest priority first`() {
        // The second argument is the selected ticket's sign, which gives the direct ticket its
        // Selected badge first.
        marker(AppType.CYVATIX).markTickets(tickets, "sel")

        assertEquals(listOf(Badge.Client.Cheapest), badges.allBadgesOf(cheapestBadStop))
        assertEquals(
            listOf(
                Badge.Client.CheapestWithBaggage, Badge.Client.ComfortableStopBags, Badge.Client.ComfortableStop,
                Badge.Client.Convenient, Badge.Client.Popular,
            ),
            badges.allBadgesOf(comfortable),
        )
        assertEquals(
            listOf(Badge.Client.Selected, Badge.Client.DirectWithBags, Badge.Client.Direct(isSingle = true), Badge.Client.Fastest),
            badges.allBadgesOf(direct),
        )
        assertEquals(listOf(Badge.Client.SightseeingLayover("Istanbul", 10)), badges.allBadgesOf(sightseeing))
    }

    @Test
    fun `a comfortable stop dearer than the direct ticket loses its badge`() {
        // Priced 320, above the direct ticket's 300, with the same DXB stop that earned the
        // comfortable badges at 200.
        val dearComfortable = ticket("b2", 320, 800, Stop("DXB", "DXB", 3))

        marker(AppType.CYVATIX).markTickets(listOf(cheapestBadStop, dearComfortable, direct), null)

        assertEquals(emptyList<Badge.Client>(), badges.allBadgesOf(dearComfortable))
    }

    @Test
    fun `the SDK build pins none and clears what an earlier run pinned`() {
        marker(AppType.CYVATIX).markTickets(tickets, "sel")

        // Same tickets and same badges repository; the SDK run must leave every ticket with an
        // empty badge list.
        marker(AppType.SDK).markTickets(tickets, "sel")

        tickets.forEach { assertEquals(emptyList<Badge.Client>(), badges.allBadgesOf(it)) }
    }

    /**
     * Builds a marker for the given app type. Each call turns badges on in the stub config and
     * recalculates the metrics from the tickets list first.
     */
    private fun marker(appType: AppType): TicketBadgeMarker {
        StubRemoteConfig.defaults = mapOf(AsRemoteConfigParam.SHOULD_SHOW_BADGES to true)
        metrics.calculateMetrics(SearchData(proposals = tickets.toMutableList()))
        // The marker's own search params, MOW to BKK on the same date as the tickets.
        val searchParams = SearchParamsRepositoryV1Impl().apply {
            set(SearchParams.Builder().addSegment("MOW", "BKK", "2027-03-10").build(), false)
        }
        // The convenient-layover checker is composed of the overnight, airport-change, short and
        // long layover checkers.
        val convenientChecker = ConvenientLayoverChecker(
            OvernightLayoverChecker(), AirportChangeLayoverChecker(), ShortLayoverChecker(), LongLayoverChecker(),
        )
        return TicketBadgeMarker(
            blockingPlaces,
            AsRemoteConfigRepository(StubRemoteConfig),
            convenientChecker,
            SightseeingLayoverChecker(blockingPlaces),
            SightseeingBadgeAvailabilityCriteria(),
            AppBuildInfo(appType, false, false, "app", "1.0", "app"),
            RemoteConfigAbTestRepository(StubRemoteConfig, appType),
            searchParams,
            metrics,
            badges,
            CreateSightseeingBadgeUseCase(blockingPlaces),
        )
    }

    /**
     * One stop: the airport the incoming flight lands at, the airport the next flight leaves from,
     * and the wait in hours.
     */
    private class Stop(val arrival: String, val departure: String, val hours: Int)

    /**
     * Starts at 08:00 on 10 March 2027 from SVO. For each stop it adds a 2-hour flight, then moves
     * the clock by 2 hours plus the wait. A final 3-hour flight lands in BKK. For example, the DXB
     * ticket flies SVO 08:00 to DXB 10:00, then DXB 13:00 to BKK 16:00. The minutes argument is
     * stored as the segment duration as given, not derived from these times.
     */
    private fun ticket(sign: String, price: Long, minutes: Int, vararg stops: Stop, baggage: Long? = null, gates: Int = 1): Proposal {
        var time = LocalDateTime.of(2027, 3, 10, 8, 0)
        var from = "SVO"
        val flights = mutableListOf<Flight>()
        stops.forEach { stop ->
            flights += Flight(from, stop.arrival, time.seconds(), time.plusHours(2).seconds())
            time = time.plusHours(2L + stop.hours)
            from = stop.departure
        }
        flights += Flight(from, "BKK", time.seconds(), time.plusHours(3).seconds())
        return Proposal(
            segments = listOf(ProposalSegment(flights, minutes)),
            mainOffer = Offer(price, null, price),
            pureOffer = null,
            baggageOffer = baggage?.let { Offer(it, null, it) },
            sign = sign,
        ).apply {
            // Adds one offer entry per gate, keyed gate0, gate1 and so on, each holding the main
            // offer under "fare".
            repeat(gates) { offers["gate$it"] = linkedMapOf("fare" to mainOffer!!) }
        }
    }

    private fun LocalDateTime.seconds() = toEpochSecond(ZoneOffset.UTC)
}
