/*
 * Exercises AllSubscriptionsTicketsRepository on ticket subscriptions written straight into the
 * subscriptions database. It covers how a stored ticket becomes a list row, how rows split into
 * actual and outdated around the header, which status a ticket gets, how an update's events change
 * rows, and how SubscriptionTicketAdapterDelegate draws the cards. The helpers build search
 * params, flights and proposals, and store writes one ticket and returns it, so each test states
 * only routes, dates, prices and creation times. The places host points at a server started per
 * test instance and reset afterwards, because rows take their city names from the places
 * repository.
 */
package ru.cyvatix.screen.subscriptionsall

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker
import cyvatix.flights.search.results.ticket.model.LayoverWarningState
import cyvatix.flights.search.results.ticket.model.SegmentViewState.LayoverViewItem
import cyvatix.shared.places.LocationIata
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateEvent
import ru.cyvatix.screen.results.viewmodel.providers.SegmentViewStateProvider
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListUpdateEventsModifier
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.ShowOutdatedSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket
import ru.cyvatix.screen.subscriptionsall.view.adapter.SubscriptionTicketAdapterDelegate

/** Stored ticket subscriptions as the list's rows: their legs and stops, order, statuses, updates and cards. */
@RunWith(RobolectricTestRunner::class)
class TicketSubscriptionsListTest {

    /**
     * Port 0 lets the server take any free port. JUnit makes a new instance of this class for each
     * test, so each test starts its own server, stopped in tearDown.
     */
    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    private val database = app.subscriptionsDBHandler()
    /**
     * The list is assembled as in the app: common holds the shared actuality, sorting and route
     * logic, and the ticket repository uses it along with the app graph's task, update and ticket
     * repositories.
     */
    private val common = AllSubscriptionsCommonRepository(app.blockingPlacesRepository())
    private val tickets = AllSubscriptionsTicketsRepository(
        common,
        SegmentViewStateProvider(AirportChangeLayoverChecker(), OvernightLayoverChecker(), ShortLayoverChecker(), app.blockingPlacesRepository()),
        app.subscriptionTasksRepository(),
        app.subscriptionsUpdateRepository(),
        app.ticketSubscriptionsRepository(),
    )

    @Before
    fun setUp() {
        val stub = server.url.toHttpUrl()
        // Requests for the places data go to this test's server, whose port is known only once it
        // has started.
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
    }

    @After
    fun tearDown() {
        // These settings live on MockHostParams itself rather than on the test, so they are reset
        // for the tests that run next.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    /**
     * Far enough ahead for a ticket departing then to count as actual.
     */
    private val inTwentyDays = LocalDate.now().plusDays(20)

    /**
     * Each pair's string holds the origin in its first three letters and the destination in its
     * last three, so "LEDAER" is a segment from LED to AER on that date. Every search has one
     * adult and trip class Y.
     */
    private fun params(vararg route: Pair<String, LocalDate>) = SearchParams.Builder().apply {
        route.forEach { (points, date) -> addSegment(points.take(3), points.takeLast(3), date.toString()) }
    }.passengers(Passengers(1, 0, 0)).tripClass("Y").build()

    /**
     * Times are epoch seconds read as UTC; the leg view checked below gives back the same clock
     * times, 10:00 as 10:00.
     */
    private fun time(date: LocalDate, hour: Int, minute: Int) = date.atTime(hour, minute).toEpochSecond(ZoneOffset.UTC)

    /**
     * Departure and arrival fall on the same date; the carrier and number are fixed for every
     * flight.
     */
    private fun flight(from: String, to: String, date: LocalDate, departs: Pair<Int, Int>, arrives: Pair<Int, Int>) =
        Flight(from, to, time(date, departs.first, departs.second), time(date, arrives.first, arrives.second), operatingCarrier = "SU", number = "100")

    /**
     * The price fills both price fields of the Offer, and store takes the stored ticket's price
     * from the proposal.
     */
    private fun proposal(price: Long, vararg legs: ProposalSegment) =
        Proposal(legs.toList(), Offer(price, null, price), null, null, sign = "sign")

    /**
     * Writes the ticket straight to the database and returns it, so a test can load rows and also
     * call status methods on the same data. A fixed creation time is used unless one is given.
     */
    private fun store(id: String, params: SearchParams, proposal: Proposal, createdAt: LocalDateTime = LocalDateTime.of(2026, 1, 1, 10, 0)) =
        TicketSubscriptionDBData(id, params, proposal, proposal.price, "", 0, createdAt.toString()).also(database::addTicket)

    /**
     * One leg from LED, 10:00 to 12:00, 120 minutes, price 5000 unless given.
     */
    private fun oneWay(id: String, to: String, date: LocalDate, createdAt: LocalDateTime, price: Long = 5000) =
        store(id, params("LED$to" to date), proposal(price, ProposalSegment(listOf(flight("LED", to, date, 10 to 0, 12 to 0)), 120)), createdAt)

    @Test
    fun `a stored round trip becomes a row with its route, dates and legs, a short stop changing airports marked`() {
        val back = inTwentyDays.plusDays(7)
        val createdAt = LocalDateTime.of(2026, 3, 1, 9, 30)
        store(
            "round", params("LEDAER" to inTwentyDays, "AERLED" to back),
            proposal(
                6100,
                // lands at Sheremetyevo, leaves from Vnukovo 40 minutes later
                ProposalSegment(listOf(flight("LED", "SVO", inTwentyDays, 10 to 0, 11 to 30), flight("VKO", "AER", inTwentyDays, 12 to 10, 15 to 0)), 300),
                ProposalSegment(listOf(flight("AER", "LED", back, 18 to 0, 21 to 0)), 180),
            ),
            createdAt,
        )

        // Loading reads every stored ticket, and this test stores one.
        val row = tickets.loadTicketSubscriptions().single()

        // Names come from the places repository through the local server; segment 0 is the
        // outbound leg.
        assertEquals(listOf("Saint Petersburg", "Sochi"), listOf(row.segments[0].originName, row.segments[0].destinationName))
        // The return leg reverses the outbound one, so the route is just its two end points and is
        // not complex.
        assertFalse(row.tripRoute.isComplex)
        assertEquals(listOf("LED", "AER"), row.tripRoute.tripPoints.map { it.iata })
        // FlightDates takes the first segment's date as departure and the second's as return.
        assertEquals(FlightDates(inTwentyDays.toString(), back.toString()), row.flightDates)
        // An actual ticket with a price is Updated at its creation time.
        assertEquals(SubscriptionStatus.Updated(createdAt), row.status)
        assertTrue(row.isActual())
        val (outbound, inbound) = row.segmentViewStates
        // The outbound view spans both flights. It departs at 10:00 from the first, arrives at
        // 15:00 from the second, and uses the segment's 300 minutes rather than a sum of the
        // flights.
        assertEquals(listOf("LED", "AER", "10:00", "15:00", "300"),
            listOf(outbound.origin, outbound.destination, outbound.departure.toLocalTime().toString(), outbound.arrival.toLocalTime().toString(), outbound.durationMinutes.toString()))
        // An airport change shows the stop's city.
        assertEquals(listOf(LayoverViewItem(LocationIata("MOW"), 40, LayoverWarningState.WARNING, LayoverWarningState.WARNING)), outbound.layovers)
        // One flight means no stop.
        assertEquals(emptyList<LayoverViewItem>(), inbound.layovers)
    }

    @Test
    fun `outdated tickets follow their header, routes newest first, and a ticket's status goes by its state in order`() {
        val day = LocalDateTime.of(2026, 1, 1, 10, 0)
        // older and newer both depart in 20 days, with newer created a day later. past left two
        // days ago but was created last.
        oneWay("older", "AER", inTwentyDays, day)
        oneWay("newer", "KZN", inTwentyDays, day.plusDays(1))
        oneWay("past", "IST", LocalDate.now().minusDays(2), day.plusDays(2))

        val rows = tickets.loadTicketSubscriptions()
        // The split gives sorted actual and outdated lists, and concatenation puts the header
        // between them.
        val list = common.toActualAndOutdatedSortedLists(rows).let { (actual, outdated) -> common.concatSubscriptionItems(actual, outdated) }

        // newer comes first because it was created a day after older. past follows the header even
        // though it was created latest, because outdated rows never join the actual ones.
        assertEquals(listOf("newer", "older", "header", "past"), list.map { (it as? SubscriptionsTicket)?.ticketDbModel?.ticketId ?: "header" })
        assertEquals(ShowOutdatedSubscriptionsListItem, list[2])
        assertEquals(SubscriptionStatus.Outdated, (list[3] as SubscriptionsTicket).status)

        // An outdated ticket stays Outdated with an unknown price; an actual one with none shows it unknown.
        assertEquals(SubscriptionStatus.Outdated, tickets.getTicketSubscriptionStatus(oneWay("pastFree", "IST", LocalDate.now().minusDays(2), day, price = 0)))
        assertEquals(SubscriptionStatus.UnknownPrice, tickets.getTicketSubscriptionStatus(oneWay("free", "AER", inTwentyDays, day, price = 0)))
        // The flag is set only on the object read back, not saved, so the status comes from the
        // object passed in.
        val gone = database.getTicket("older")!!.apply { isDisappearedFromResults = true }
        assertEquals(SubscriptionStatus.DisappearedFromResult, tickets.getTicketSubscriptionStatus(gone))
        // A removal under way outranks the rest.
        app.subscriptionTasksRepository().createAndAddTask(2, "older", "favourites", "favourites")
        assertEquals(SubscriptionStatus.Removing, tickets.getTicketSubscriptionStatus(gone))
    }

    @Test
    fun `an update marks the tickets of its search Updating, and its success brings their fresh prices`() {
        val day = LocalDateTime.of(2026, 1, 1, 10, 0)
        val updated = oneWay("updated", "AER", inTwentyDays, day)
        val other = oneWay("other", "KZN", inTwentyDays, day.plusDays(1))
        // The update modifier also takes the direction repositories, though only ticket rows are
        // in this list.
        val modifier = SubscriptionsListUpdateEventsModifier(
            common, tickets, app.ticketSubscriptionsRepository(),
            AllSubscriptionsDirectionsRepository(common, app.subscriptionsUpdateRepository(), app.subscriptionTasksRepository(),
                app.directionSubscriptionsRepository(), app.searchDashboard(), app.searchParamsRepository()),
            app.directionSubscriptionsRepository(),
        )
        val list = tickets.loadTicketSubscriptions()
        fun statuses(items: List<AllSubscriptionsListItem>) = items.map { (it as SubscriptionsTicket).ticketDbModel.ticketId to it.status }

        // Only the ticket whose search params match the event turns Updating; other keeps Updated
        // at its creation time.
        val updating = modifier.tryToApplyEvent(list, SubscriptionsUpdateEvent.UpdateStart(updated.searchParams))!!
        assertEquals(setOf("updated" to SubscriptionStatus.Updating, "other" to SubscriptionStatus.Updated(day.plusDays(1))), statuses(updating).toSet())

        // The search of those params finishes with the same flights cheaper.
        app.subscriptionsUpdateRepository().updateAfterSearchFinished(
            SearchData(searchId = "s", proposals = mutableListOf(proposal(4200, updated.proposal.segments.single()))), updated.searchParams
        )
        // The finished search carried the same segment at 4200, so success replaces the stored
        // 5000.
        val result = modifier.tryToApplyEvent(updating, SubscriptionsUpdateEvent.UpdateSuccess(updated.searchParams))!!

        // Success re-sorts the rows, and other comes first because it was created a day later.
        assertEquals(listOf("other", "updated"), result.map { (it as SubscriptionsTicket).ticketDbModel.ticketId })
        val fresh = result[1] as SubscriptionsTicket
        // The change is the new price minus the old one: 4200 − 5000 = −800.
        assertEquals(listOf(4200L, -800L), listOf(fresh.ticketDbModel.price, fresh.ticketDbModel.priceDelta))
        // The status returns to Updated at the ticket's creation time, not at the time of the
        // update.
        assertEquals(SubscriptionStatus.Updated(day), fresh.status)
        // The row the update did not touch equals the one loaded before any event.
        assertEquals(result[0], list.single { (it as SubscriptionsTicket).ticketDbModel.ticketId == other.ticketId })
    }

    @Test
    fun `a sold ticket's card is dimmed with a red badge and doesn't open, an updating one searches its price`() {
        val day = LocalDateTime.of(2026, 1, 1, 10, 0)
        // sold is stored, then rewritten through updateTicket with the disappeared flag and a
        // price change of 300.
        database.updateTicket(oneWay("sold", "AER", inTwentyDays, day).apply { isDisappearedFromResults = true; priceDelta = 300 })
        // free has price 0.
        oneWay("free", "KZN", inTwentyDays, day, price = 0)
        // Sorting by id puts free first and sold second, so rows[1] is sold.
        val rows = tickets.loadTicketSubscriptions().sortedBy { it.ticketDbModel.ticketId }
        // sold is drawn first, and free is drawn as Updating, a status set only on the row and not
        // stored.
        val items: List<AllSubscriptionsListItem> = listOf(rows[1], rows[0].copy(status = SubscriptionStatus.Updating))
        val opened = mutableListOf<String>()
        val adapter = ListDelegationAdapter<List<AllSubscriptionsListItem>>(
            SubscriptionTicketAdapterDelegate({ opened += it.ticketDbModel.ticketId }, {}, {})
        ).apply { this.items = items }
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        // A RecyclerView creates child views only during layout, and a 1080 by 4000 size gives
        // room for both cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val sold = list.getChildAt(0)
        val badge = sold.findViewById<TextView>(R.id.ticketBadge)
        assertEquals("Sold out", badge.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.badge_red), badge.backgroundTintList!!.defaultColor)
        // The sold price is drawn at half opacity, and its 300 change still shows.
        assertEquals(0.5f, sold.findViewById<View>(R.id.ticketPrice).alpha)
        assertEquals(View.VISIBLE, sold.findViewById<View>(R.id.ticketPriceDiff).visibility)
        // A sold ticket's content tap never reaches the click listener.
        sold.findViewById<View>(R.id.content).performClick()
        assertEquals(emptyList<String>(), opened)

        val updating = list.getChildAt(1)
        assertEquals("Ticket", updating.findViewById<TextView>(R.id.ticketBadge).text.toString())
        // Updating at price 0 shows the search text and progress in place of a price, hides the
        // change and disables update.
        assertEquals("Looking for prices…", updating.findViewById<TextView>(R.id.ticketPriceUnknown).text.toString())
        assertEquals(View.VISIBLE, updating.findViewById<View>(R.id.priceProgress).visibility)
        assertEquals(View.GONE, updating.findViewById<View>(R.id.ticketPriceDiff).visibility)
        assertFalse(updating.findViewById<View>(R.id.btnUpdate).isEnabled)
        updating.findViewById<View>(R.id.content).performClick()
        // The Updating card still opens.
        assertEquals(listOf("free"), opened)
    }
}
