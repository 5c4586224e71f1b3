/*
 * Runs a v1 search against a StubServer through runV1Search and checks two consumers of its direct
 * tickets. DirectTicketsScheduleInteractor groups them into per-carrier schedules.
 * GetDirectsScheduleUseCase builds the schedule shown on one ticket's screen. Both read through
 * DirectTicketsRepositoryImpl over the app's searchDataRepository, so they run only after the
 * search has filled it. The use case's result depends on an A/B test state: an inline repository
 * that always reports it enabled is used first, then the app's own repository.
 */
package cyvatix.flights.search.directtickets

import com.landafen.stubserver.StubServer
import cyvatix.flights.search.directtickets.domain.interactor.DirectTicketsScheduleInteractor
import cyvatix.flights.search.engine.model.VehicleType
import cyvatix.flights.search.legacymigrationutils.toV2
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalTime
import ru.cyvatix.abtests.AbState
import ru.cyvatix.abtests.AbTest
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.DirectTicketsSchedule
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.results.directtickets.DirectTicketsRepositoryImpl
import ru.cyvatix.repositories.results.directtickets.GetDirectTicketsScheduleStateUseCase
import ru.cyvatix.screen.ticket.adapter.v1.directsschedule.GetDirectsScheduleUseCase
import ru.cyvatix.screen.ticket.adapter.v1.directsschedule.TicketScheduleInteractor
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem.ScheduleItemType.OUTBOUND
import ru.cyvatix.search.runV1Search

/** A v1 search against the stand-in server (MOW-LED, one way: DP 201 at 12:00, SU 30 at 08:00, SU 32 at 18:00) gives the direct-flights schedules. */
@RunWith(RobolectricTestRunner::class)
class DirectTicketsScheduleTest {

    private val server = StubServer().start()
    private val app = AppComponent.get()

    @After
    fun tearDown() {
        // MockHostParams is global, so its settings are reset after each test along with stopping
        // the server.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `the search's direct tickets make one schedule per carrier, cheapest first, and the ticket's schedule of its carrier`() {
        val params = SearchParams.Builder().addSegment("MOW", "LED", "2024-05-01").passengers(Passengers(1, 0, 0))
            .tripClass("Y").currency("rub").build()
        // The search results land in the app's searchDataRepository, which both the repository
        // below and the proposal lookups read.
        server.runV1Search(params)
        val repository = DirectTicketsRepositoryImpl(app.searchDataRepository())

        // The interactor takes v2 search params, so the v1 params are converted.
        val schedules = DirectTicketsScheduleInteractor(repository).getAllSchedules(params.toV2())

        assertEquals(listOf("DP", "SU"), schedules.map { it.carrier })
        val su = schedules[1]
        assertEquals(FlightMeta("32", "SU", VehicleType.PLANE), su.airline)
        // The delta of 0.0 requires the minimum price to be exactly 4200.
        assertEquals(4200.0, su.minPriceAmount.value, 0.0)
        // Sorting by departure time makes the check independent of item order. Each return time is
        // null on a one-way search.
        assertEquals(listOf(LocalTime.of(8, 0) to null, LocalTime.of(18, 0) to null), su.items.map { it.time to it.returnTime }.sortedBy { it.first })

        // The ticket screen's schedule of SU 32: both SU departures, no returns on a one-way search; off unless the A/B test enables it.
        val ticket = app.searchDataRepository().searchData!!.proposals.first { it.sign == su.buyUrl }
        // This repository returns ENABLED for any test. The cast is unchecked because the state
        // type is generic.
        val enabled = object : AbTestRepository {
            @Suppress("UNCHECKED_CAST")
            override fun <S : AbState> getTestState(test: AbTest<S>): S = DirectTicketsSchedule.DirectTicketsScheduleState.ENABLED as S
            override fun <S : AbState> fetchTestState(test: AbTest<S>): Single<S> = Single.just(getTestState(test))
        }
        val useCase = GetDirectsScheduleUseCase(TicketScheduleInteractor(repository), GetDirectTicketsScheduleStateUseCase(enabled))
        // The !! fails the test if the use case returns nothing while the state is enabled.
        val schedule = useCase(ticket, TicketOfferType.MAIN, params.toV2())!!
        // The other SU proposal is the one that is not the chosen ticket.
        val su30 = app.searchDataRepository().searchData!!.proposals.first { it.validatingCarrier == "SU" && it != ticket }
        // Both departures are outbound and flagged true, with su30 listed ahead of the chosen
        // ticket.
        assertEquals(listOf(ScheduleItem(su30.sign, OUTBOUND, true), ScheduleItem(ticket.sign, OUTBOUND, true)), schedule.departures)
        assertEquals(emptyList<ScheduleItem>(), schedule.returns)
        // The only change from the call above is the source of the A/B state.
        assertNull(GetDirectsScheduleUseCase(TicketScheduleInteractor(repository), GetDirectTicketsScheduleStateUseCase(app.abTestRepository()))(ticket, TicketOfferType.MAIN, params.toV2()))
    }
}
