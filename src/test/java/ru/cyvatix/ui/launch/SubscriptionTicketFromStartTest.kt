/*
 * Drives MainActivity through a subscriptions launch intent whose extras come from each test. It
 * stores a direction subscription and its ticket in the subscriptions DB first. The places host is
 * pointed at the test server, so place lookups are answered locally. Tests then read the opened
 * SubscriptionTicketFragment's laid-out texts and buy button, the v1 data source's mapped offers,
 * the tablet overlay route, and when the open-push statistics event goes out.
 */
package ru.cyvatix.ui.launch

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.search.shared.modelids.TicketSign
import cyvatix.shared.price.Currency
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.api.subscriptions.objects.response.DirectionSubscriptionApiModel
import ru.cyvatix.api.subscriptions.objects.response.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalBaggageInfo
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.navigation.SubscriptionsTab
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.ticket.TicketFromStartTestBase
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.screen.ticket.adapter.from
import ru.cyvatix.screen.ticket.di.TicketDependencies
import ru.cyvatix.screen.ticket.features.baggage.domain.model.Baggage
import ru.cyvatix.screen.ticket.features.baggage.domain.model.TicketBaggage
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.params.TicketOpenSource
import ru.cyvatix.screen.ticket.presentation.SubscriptionTicketFragment
import ru.cyvatix.ui.activity.MainActivity

/**
 * The subscribed ticket's screen from the app's start: a subscriptions launch (a notification's
 * bundle) opens the subscriptions tab and the stored ticket over the v1 data source.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTicketFromStartTest : TicketFromStartTestBase() {

    /**
     * The stored ticket's id; bundles refer to it as ticket_subscription_id.
     */
    private val ticketId = "DP201-2027-02-01"
    private val params = SearchParams.Builder().addSegment("MOW", "LED", "2027-02-01").passengers(Passengers(1, 0, 0))
        .tripClass("Y").currency("RUB").source("test").build()
    /**
     * The launchIntent getter reads this on every access, so launch sets it before idling.
     */
    private var launchExtras = Bundle()
    /**
     * Launch type 3 plus the current launch extras.
     */
    override val launchIntent: Intent
        get() = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("KEY_LAUNCH_TYPE", 3).putExtras(launchExtras)

    @Before
    fun setUp() {
        // Requests for the places endpoint are redirected to the stub server's host and port.
        val stub = server.url.toHttpUrl()
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
    }

    private fun seconds(hour: Int, minute: Int) = LocalDateTime.of(2027, 2, 1, hour, minute).toEpochSecond(ZoneOffset.UTC)

    /**
     * One segment with one baggage item: 1 piece of 23 kg at 55 x 40 x 20 when included, otherwise
     * a not-included item with zeros.
     */
    private fun baggage(included: Boolean) = ProposalBaggageInfo(listOf(ProposalBaggageInfo.SegmentBaggageInfo(listOf(
        if (included) BaggageInfo(BaggageInfo.Type.BAGGAGE_INCLUDED, 1, 23, listOf(55, 40, 20)) else BaggageInfo(BaggageInfo.Type.BAGGAGE_NOT_INCLUDED, 0, 0, emptyList())
    ))))

    /** Stores a direction and its ticket as subscribing would. */
    private fun storeTicket() {
        // The direction is stored as dir1, the id the launch bundles refer to.
        app.subscriptionsDBHandler().addDirectionSubscription(ExtendedDirectionSubscriptionApiModel(ExtendedDirectionSubscriptionApiModel.Info(
            DirectionSubscriptionApiModel("dir1", params, 100, 0, "2027-01-01T10:00:00"))), params, 100)
        app.subscriptionsDBHandler().addTicket(ticket())
    }

    /** VKO 12:00 - LED 13:35; agency a1 without baggage, agency a2 with a bag. */
    private fun ticket(price: Long = 2987): TicketSubscriptionDBData {
        val main = Offer(price, Currency("RUB"), price, baggage(included = false))
        // The bag offer costs 1000 more than the main one; at the default price that is 3987.
        val withBag = Offer(price + 1000, Currency("RUB"), price + 1000, baggage(included = true))
        val proposal = Proposal(
            listOf(ProposalSegment(listOf(Flight("VKO", "LED", seconds(12, 0), seconds(13, 35), operatingCarrier = "DP", number = "201")), 95)),
            mainOffer = main, pureOffer = null, baggageOffer = withBag, validatingCarrier = "DP", sign = "sig-201",
        )
        // Agency a1 holds the main offer under fare f1, and a2 holds the bag offer under f2.
        proposal.offers["a1"] = linkedMapOf("f1" to main)
        proposal.offers["a2"] = linkedMapOf("f2" to withBag)
        return TicketSubscriptionDBData(ticketId, params, proposal, price, "", 0, "2027-01-01T10:00:00")
    }

    /**
     * Replaces the launch extras with the given pairs and idles.
     */
    private fun launch(vararg extras: Pair<String, Any?>) {
        launchExtras = bundleOf(*extras)
        idle()
    }

    /**
     * The current screen must be the subscription ticket; this waits until its details list has
     * items before returning it.
     */
    private fun openedTicket(): SubscriptionTicketFragment {
        val screen = activity.appRouter.currentScreen() as SubscriptionTicketFragment
        waitFor { screen.requireView().findViewById<RecyclerView>(R.id.rvTicketDetails).adapter!!.itemCount > 0 }
        return screen
    }

    @Test
    fun `a notification's bundle with a stored direction and ticket opens the subscribed ticket's screen with its itinerary`() {
        storeTicket()
        launch("id" to "ref", "direction_subscription_id" to "dir1", "ticket_subscription_id" to ticketId)

        val screen = openedTicket()
        assertEquals(ticketId, screen.ticketId)
        val shown = texts(laidOut(screen.requireView().findViewById(R.id.rvTicketDetails)))
        // The assertion message is the full list of texts shown, for when an expected text is
        // missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("Vnukovo VKO", "12:00", "Pulkovo LED", "13:35", "Pobeda")))
    }

    @Test
    fun `a bundle whose ticket is not stored stays on the subscriptions tab`() {
        storeTicket()
        // The direction exists but the ticket id does not, so no ticket screen opens.
        launch("direction_subscription_id" to "dir1", "ticket_subscription_id" to "unknown")

        assertEquals(SubscriptionsTab, activity.appRouter.navigator!!.tabsNavigation!!.currentTab())
        assertTrue(activity.appRouter.currentScreen() !is SubscriptionTicketFragment)
    }

    @Test
    fun `the v1 data source maps the stored ticket's offers with their agencies and baggage`() {
        storeTicket()
        // The ticket is looked up by its sign, sig-201.
        val initialParams = TicketInitialParams(TicketSign("sig-201"), SearchSign("Legacy subscription search sign"), TicketOpenSource("deeplink"))

        val ticket = TicketDependencies.from(initialParams, ticketId).ticketDataSource().get("sig-201", TicketOfferType.MAIN)

        assertEquals(listOf("a1" to "f1", "a2" to "f2"), ticket.allOffers.map { it.gateInfo.id.origin to it.offerCode })
        assertEquals(TicketBaggage.NotIncluded, ticket.mainOffer.baggage)
        // The 115.0 is the sum of the dimensions, 55 + 40 + 20.
        assertEquals(TicketBaggage.Included(Baggage(1, 23.0, 23.0, 55.0, 40.0, 20.0, 115.0)), ticket.baggageOffer!!.baggage)
        // 2987 plus the 1000 the bag offer adds.
        assertEquals(3987.0, ticket.baggageOffer!!.unifiedPrice.forAll, 0.0)
    }

    @Test
    fun `updating the ticket data shows the stored ticket anew, and a ticket gone from the results can't be bought`() {
        storeTicket()
        launch("direction_subscription_id" to "dir1", "ticket_subscription_id" to ticketId)
        val screen = openedTicket()
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.btnBuy).visibility)
        val before = texts(screen.requireView())

        // The stored ticket now costs 4321 and is flagged as gone from the results.
        app.subscriptionsDBHandler().updateTicket(ticket(price = 4321).also { it.isDisappearedFromResults = true })
        // Waits for the presenter's update to complete, then for the screen's texts to change from
        // those captured before.
        screen.getPresenter().updateTicketData().test().also { waitFor { it.completions() == 1L } }
        waitFor { texts(screen.requireView()) != before }

        // The new price may be grouped with a comma or a space.
        assertTrue(texts(screen.requireView()).toString(), texts(screen.requireView()).any { "4,321" in it || "4 321" in it })
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.btnBuy).visibility)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun `on a tablet a subscribed ticket (as a tapped card opens it) shows over the screens`() {
        storeTicket()
        launch()
        val router = SubscriptionsLaunchRouter(app.appRouter(), app.deviceDataProvider(), app.subscriptionsDBHandler(), app.commonSubscriptionsRepository())

        router.showTicketDetailsFragment(app.subscriptionsDBHandler().getTicket(ticketId)!!, recordAmbassadorInstall = false)
        idle()

        assertEquals(ticketId, (activity.appRouter.currentOverlay() as SubscriptionTicketFragment).ticketId)
    }

    @Test
    fun `the open-push event goes only with an id and access to subscriptions`() {
        launch()
        val tracked = mutableListOf<Map<StatisticsParam, Any?>>()
        val statistics = object : StatisticsTracker {
            override fun setUserId(id: String) = Unit
            override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) { tracked += params }
            override fun setProperty(property: StatisticsProperty, value: Any?) = Unit
            override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
            override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
        }
        val profile = ProfileStorage(app.sharedPreferences())
        val router = SubscriptionsLaunchRouter(app.appRouter(), app.deviceDataProvider(), app.subscriptionsDBHandler(),
            CommonSubscriptionsRepository(SubscriptionsPreferences(app.sharedPreferences()), profile, SubscriptionsStatistics(statistics)))

        // An id but no saved profile: nothing is tracked.
        router.openSubscriptions(bundleOf("id" to "ref", "direction_subscription_id" to "dir1"))
        profile.saveProfile(Profile("42", name = "Alex Morgan"), "vk")
        // A profile is saved now, but this bundle has no id: still nothing tracked.
        router.openSubscriptions(bundleOf("direction_subscription_id" to "dir1"))
        assertEquals(0, tracked.size)
        router.openSubscriptions(bundleOf("id" to "ref", "direction_subscription_id" to "dir1"))

        // Only the third call, with both an id and a profile, tracked one event, whose single
        // param is the direction id.
        assertEquals(listOf("dir1"), tracked.map { it.values.single() })
    }
}
