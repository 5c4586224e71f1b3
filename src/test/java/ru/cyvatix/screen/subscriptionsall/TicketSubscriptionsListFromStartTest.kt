/*
 * Drives the app from its start to follow a ticket, then checks the subscriptions list's ticket
 * rows against what that produces. A test observer records the ticket repository's event stream.
 * Each recorded event passes, in order, through SubscriptionsListTicketEventsModifier to move the
 * list along: empty, then the followed ticket, then Removing, then empty again. The card is bound
 * through SubscriptionTicketAdapterDelegate inside a RecyclerView so its texts and buttons can be
 * checked. The remove button's listener calls the same repository whose events feed the list.
 */
package ru.cyvatix.screen.subscriptionsall

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.landafen.stubserver.StubServer
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.history.HistoryItemDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.results.viewmodel.providers.SegmentViewStateProvider
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListTicketEventsModifier
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket
import ru.cyvatix.screen.subscriptionsall.view.adapter.SubscriptionTicketAdapterDelegate
import ru.cyvatix.screen.ticket.TicketFromStartTestBase
import ru.cyvatix.screen.ticket.presentation.TicketFragment
import ru.cyvatix.ui.activity.MainActivity

/**
 * The subscriptions list's ticket rows from the app's start: a ticket followed on its screen (after
 * a search of the Flights tab against the stand-in server) comes into the list being shown, its
 * card shows it, and its remove button takes it out of the list and the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class TicketSubscriptionsListFromStartTest : TicketFromStartTestBase() {

    @Test
    fun `a ticket followed on its screen comes into the list, its card shows it, and remove takes it out`() {
        // Sends requests for the places data to the local server, so the rows' city names come
        // from its answers.
        val stub = server.url.toHttpUrl()
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        // Stores a profile in the app's shared preferences before the subscribe tap.
        ProfileStorage(app.sharedPreferences()).saveProfile(Profile("42", name = "Alex Morgan"), "vk")

        // The list's ticket part as the app joins it: the app graph's repositories, the card delegate.
        val common = AllSubscriptionsCommonRepository(app.blockingPlacesRepository())
        // Joined from the app graph's repositories the same way as in TicketSubscriptionsListTest,
        // so events caused by the app's screens reach this repository.
        val tickets = AllSubscriptionsTicketsRepository(
            common,
            SegmentViewStateProvider(AirportChangeLayoverChecker(), OvernightLayoverChecker(), ShortLayoverChecker(), app.blockingPlacesRepository()),
            app.subscriptionTasksRepository(),
            app.subscriptionsUpdateRepository(),
            app.ticketSubscriptionsRepository(),
        )
        val modifier = SubscriptionsListTicketEventsModifier(tickets, common)
        // The database holds no ticket subscription yet, so loading gives an empty list.
        var items: List<AllSubscriptionsListItem> = tickets.loadTicketSubscriptions()
        assertEquals(emptyList<AllSubscriptionsListItem>(), items)
        // Recording starts before any tap so every event is captured, and values() keeps them in
        // arrival order.
        val events = tickets.getTicketEventsObservable().test()

        val screen = openCheapestTicket()
        screen.requireView().findViewById<View>(R.id.subscribeButton).performClick()
        // The event can arrive after the tap returns, so the test waits until one is recorded
        // before applying it.
        waitFor { events.valueCount() == 1 }
        // tryToApplyEvent gives null for an event the modifier does not handle, and the !! turns
        // that into a test failure.
        items = modifier.tryToApplyEvent(items, events.values()[0])!!

        // The followed ticket is the list's only row, it is Updated, and its city names are
        // resolved from the places answers.
        val ticket = items.single() as SubscriptionsTicket
        assertEquals("DP201-2027-02-01", ticket.ticketDbModel.ticketId)
        assertTrue(ticket.status is SubscriptionStatus.Updated)
        assertEquals(listOf("Moscow", "Saint Petersburg"), listOf(ticket.segments[0].originName, ticket.segments[0].destinationName))

        val clicked = mutableListOf<String>()
        val adapter = ListDelegationAdapter<List<AllSubscriptionsListItem>>(
            SubscriptionTicketAdapterDelegate(
                ticketClickListener = { clicked += "open ${it.ticketDbModel.ticketId}" },
                removeTicketClickListener = { clicked += "remove"; tickets.removeTicket(it) },
                updateTicketClickListener = { clicked += "update" },
            )
        )
        adapter.items = items
        // A RecyclerView creates child views only during layout, so the list is laid out before
        // child 0 is read.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        laidOut(list)
        val card = list.getChildAt(0)
        // The card reads, in order: the badge, the price, the date with passengers, and the leg
        // with airports, times and duration.
        assertEquals(listOf("Ticket", "RUB2,987", "1 Feb, 1 passenger", "VKO 12:00 – LED 13:35, 1 h 35 min"), texts(card))

        // The content and update taps only record their names. Only remove calls the repository,
        // so both of the next two events follow from it.
        card.findViewById<View>(R.id.content).performClick()
        card.findViewById<View>(R.id.btnUpdate).performClick()
        card.findViewById<View>(R.id.btnRemove).performClick()
        waitFor { events.valueCount() == 3 }
        assertEquals(listOf("open DP201-2027-02-01", "update", "remove"), clicked)
        // The first event after the remove tap marks the row Removing, and the second takes it out
        // of the list.
        items = modifier.tryToApplyEvent(items, events.values()[1])!!
        assertEquals(SubscriptionStatus.Removing, (items.single() as SubscriptionsTicket).status)
        items = modifier.tryToApplyEvent(items, events.values()[2])!!
        assertEquals(emptyList<AllSubscriptionsListItem>(), items)
        // Removal also deletes the ticket from the subscriptions database.
        assertNull(app.subscriptionsDBHandler().getTicket("DP201-2027-02-01"))
    }
}
