/*
 * Exercises the flexible subscriptions repository with a subscription written straight into the
 * app's database, along with the list built from its events. serve() maps the places, min-prices
 * and subscriptions endpoints onto a local StubServer through MockHostParams, and tearDown turns
 * that mapping off again. Each test loads the list once, calls the repository, then folds the
 * recorded events through SubscriptionsListFlexibleEventsModifier to get the list a screen would
 * show; the !! makes the test fail if any event cannot be applied.
 */
package ru.cyvatix.screen.subscriptions

import com.landafen.stubserver.StubServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsFlexibleRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.FlexibleSubscriptionEvent
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionsListFlexibleEventsModifier
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

/**
 * A flexible subscription kept in the app's database is listed, priced from the min-prices service,
 * and removed from the subscriptions service; the list follows the repository's events.
 */
@RunWith(RobolectricTestRunner::class)
class FlexibleSubscriptionsRepositoryTest {

    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        // MockHostParams is global, so its mapping is cleared for every later test.
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    private fun serve() {
        // The server's host:port, the form the hosts map takes as a target.
        val stub = server.url.toHttpUrl().let { "${it.host}:${it.port}" }
        MockHostParams.hostsMap = mapOf(
            "places.flights.example/v2/places.json" to stub,
            "min-prices.flights-app.example/v1/prices/calendar" to stub,
            "subscriptions.flights-app.example/v1/subscriptions/{token}/flexible/{id}" to stub,
            "subscriptions.flights-app.example/v1/subscriptions/{token}/flexible/{id}/price" to stub,
        )
        // The flag is turned on only after the map holds its targets.
        MockHostParams.shouldMockHost = true
    }

    /**
     * A one-way subscription from MOW to AYT with no months or durations and price 0. Its
     * actualUntil is a month ahead, trimmed to whole seconds in ISO offset form, so isActual
     * holds.
     */
    private fun subscription(id: String) = FlexibleSubscriptionDatabaseModel(
        id = id, origin = "MOW", originType = "city", destination = "AYT", destinationType = "airport",
        months = null, durationMin = null, durationMax = null, isOneWay = true, price = 0,
        actualUntil = OffsetDateTime.now().plusMonths(1).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        createdAt = "2026-12-01T10:00:00",
    )

    @Test
    fun `a flexible subscription is listed, gets its price from the service, and is removed`() {
        serve()
        // Written directly to the database, so the repository finds it when it loads.
        CyvatixDbManager(RuntimeEnvironment.getApplication()).flexibleSubscriptionsDao.createOrUpdate(subscription("flex-1"))
        val repository = AppComponent.get().flexibleSubscriptionsRepository()
        val common = AllSubscriptionsCommonRepository(AppComponent.get().blockingPlacesRepository())
        val listing = AllSubscriptionsFlexibleRepository(common, repository, common)
        val modifier = SubscriptionsListFlexibleEventsModifier(listing, common)
        // This TestObserver subscribes before any call, so it records every event in order.
        val events = repository.subscriptionsEventsObservable.test()

        var items: List<AllSubscriptionsListItem> = listing.loadFlexibleSubscription()
        val listed = items.single() as SubscriptionFlexibleListItem
        // With price 0, the item is listed with an unknown price.
        assertEquals(SubscriptionStatus.UnknownPrice, listed.status)
        assertTrue(listed.isActual())

        // The update fetches a price from the service, as the positive price below shows.
        repository.updateSubscription(listed.flexibleDbModel).blockingAwait()
        // The two events so far, the update's start and success, are applied to the list.
        items = events.values().fold(items) { list, event -> modifier.tryToApplyEvent(list, event)!! }
        val priced = items.single() as SubscriptionFlexibleListItem
        assertTrue(priced.flexibleDbModel.price > 0)
        // The new price is also stored in the database.
        assertEquals(priced.flexibleDbModel.price, repository.loadFlexibleSubscriptionsSync().single().price)
        assertTrue(priced.status is SubscriptionStatus.Updated)

        repository.removeSubscription("flex-1", "favourites", "favourites").blockingAwait()
        // drop(2) skips the two update events already applied.
        items = events.values().drop(2).fold(items) { list, event -> modifier.tryToApplyEvent(list, event)!! }
        assertEquals(emptyList<AllSubscriptionsListItem>(), items)
        assertTrue(repository.loadFlexibleSubscriptionsSync().isEmpty())
        assertEquals(listOf("UpdateStart", "UpdateSuccess", "RemovingStart", "RemovingSuccess"), events.values().map { it.javaClass.simpleName })
    }

    @Test
    fun `a removal the service refuses keeps the subscription, listed as it was`() {
        serve()
        CyvatixDbManager(RuntimeEnvironment.getApplication()).flexibleSubscriptionsDao.createOrUpdate(subscription("never-priced"))
        val repository = AppComponent.get().flexibleSubscriptionsRepository()
        val common = AllSubscriptionsCommonRepository(AppComponent.get().blockingPlacesRepository())
        val listing = AllSubscriptionsFlexibleRepository(common, repository, common)
        val modifier = SubscriptionsListFlexibleEventsModifier(listing, common)
        val events = repository.subscriptionsEventsObservable.test()
        val items = listing.loadFlexibleSubscription()

        // blockingGet on the removal returns the error it ended with, or null, instead of
        // throwing.
        val error = repository.removeSubscription("never-priced", "favourites", "favourites").blockingGet()

        assertTrue(error != null)
        assertTrue(events.values().last() is FlexibleSubscriptionEvent.RemovingError)
        // Applying every event, the error included, gives back the list as first loaded.
        assertEquals(items, events.values().fold(items as List<AllSubscriptionsListItem>) { list, event -> modifier.tryToApplyEvent(list, event)!! })
        // The refused removal leaves the subscription in the database.
        assertEquals(listOf("never-priced"), repository.loadFlexibleSubscriptionsSync().map { it.id })
    }
}
