/*
 * Drives the direction subscriptions repository from the app's component graph against a local
 * StubServer, with the create and delete endpoints routed to it through MockHostParams. Adding and
 * removing finish off the test thread and report through two observables, so each step polls with
 * waitFor before it asserts. A removal emits a started event and then a finished or failed one.
 * The database row is deleted after a successful removal and kept after a failed one.
 */
package ru.cyvatix.repositories.subscriptions

import android.os.Looper
import com.landafen.stubserver.StubServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import ru.cyvatix.api.subscriptions.objects.response.DirectionSubscriptionApiModel
import ru.cyvatix.api.subscriptions.objects.response.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.ottoevents.subscriptions.SubscriptionTaskFailedEvent

/** Direction subscriptions made and removed through the subscriptions service, kept in the app's database. */
@RunWith(RobolectricTestRunner::class)
class DirectionSubscriptionsRepositoryTest {

    /**
     * Port 0 lets the stub take any free port; serve() reads the port back from its url.
     */
    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        // MockHostParams is global state, so it is reset here to keep later tests off the stopped
        // server.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    private fun serveAt(hostAndPort: String) {
        // The create endpoint and the per-token, per-id delete endpoint are both sent to the same
        // host and port.
        MockHostParams.hostsMap = mapOf(
            "subscriptions.flights-app.example/v1/subscriptions/directions" to hostAndPort,
            "subscriptions.flights-app.example/v1/subscriptions/{token}/directions/{id}" to hostAndPort,
        )
        MockHostParams.shouldMockHost = true
    }

    private fun serve() = server.url.toHttpUrl().let { serveAt("${it.host}:${it.port}") }

    /**
     * Polls for up to 10 seconds and idles the Robolectric main looper between checks, so work
     * posted to the main thread gets to run. On timeout it returns quietly, and the assertion that
     * follows fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * One adult in economy, dated 20 days after whatever day the test runs.
     */
    private val params = SearchParams.Builder()
        .addSegment("MOW", "LED", LocalDate.now().plusDays(20).toString())
        .passengers(Passengers(1, 0, 0))
        .tripClass("Y")
        .build()

    @Test
    fun `a direction subscribed to is stored with its price, then removed from the service and the app`() {
        serve()
        val repository = AppComponent.get().directionSubscriptionsRepository()
        val added = repository.observeAddedDirections().test()
        val events = repository.observe().test()

        // The 4200 passed here is stored as the direction's min price.
        repository.addDirectionSubscription(params, 4200L, "results", "results", null)
        waitFor { repository.hasDirectionSubscriptionSync(params) }

        val stored = repository.getDirectionSubscriptionSyncBy(params)!!
        assertEquals(4200L, stored.minPrice)
        assertEquals(listOf(stored.directionId), repository.loadDirectionsSync().map { it.directionId })
        waitFor { added.valueCount() == 1 }
        assertEquals(stored.directionId, added.values().single().directionDb.directionId)
        waitFor { events.valueCount() == 1 } // the add's own event, which comes from another thread

        repository.removeDirection(stored, "favourites", "favourites")
        // There are three events in all: the add's finished event, then the removal's started and
        // finished events.
        waitFor { events.valueCount() == 3 }

        assertFalse(repository.hasDirectionSubscriptionSync(params))
        assertEquals(listOf(false, true, false), events.values().map { it.isStarted })
        // The add's event has type 11, and both removal events have type 12, the type whose task
        // must be gone afterwards.
        assertEquals(listOf(11, 12, 12), events.values().map { it.subscriptionTask.type })
        assertTrue(events.values().last().isSucceeded)
        assertFalse(AppComponent.get().subscriptionTasksRepository().hasSubscriptionTask(stored.directionId, 12))
    }

    @Test
    fun `a removal the service doesn't know counts as done, one that can't reach it keeps the direction`() {
        serve()
        val database = AppComponent.get().subscriptionsDBHandler()
        val repository = AppComponent.get().directionSubscriptionsRepository()
        val events = repository.observe().test()
        // A direction the stub doesn't know is written straight into the database, so only its
        // removal goes to the service.
        val unknown = DirectionSubscriptionApiModel("unknown", params, 100, 0, "2030-01-01T10:00:00")
        database.addDirectionSubscription(ExtendedDirectionSubscriptionApiModel(ExtendedDirectionSubscriptionApiModel.Info(unknown)), params, 100)

        repository.removeDirection(database.getDirection("unknown")!!, "favourites", "favourites")
        // The two events are the removal's start and finish. The second counts as succeeded, and
        // the row is deleted.
        waitFor { events.valueCount() == 2 }
        assertTrue(events.values()[1].isSucceeded)
        assertNull(database.getDirection("unknown"))

        database.addDirectionSubscription(ExtendedDirectionSubscriptionApiModel(ExtendedDirectionSubscriptionApiModel.Info(unknown)), params, 100)
        // Both endpoints now point at port 1 on loopback, so the delete request can't connect.
        serveAt("127.0.0.1:1")
        repository.removeDirection(database.getDirection("unknown")!!, "favourites", "favourites")
        waitFor { events.valueCount() == 4 }
        // The fourth event is the failure; its task is flagged checked, and the direction stays in
        // the database.
        assertTrue(events.values()[3] is SubscriptionTaskFailedEvent)
        assertTrue(events.values()[3].subscriptionTask.isChecked)
        assertNotNull(database.getDirection("unknown"))
    }
}
