/*
 * Exercises EmergencyInformerRepository with a Flagr client pointed at a StubServer. It covers
 * fetching a route's message, keeping that message when a later request fails, and clearing it for
 * a route with no notice. It also checks the flag key and context the repository builds from the
 * four route values.
 */
package cyvatix.flights.search.informer

import com.landafen.stubserver.StubServer
import cyvatix.common.flagr.data.FlagrRepositoryImpl
import cyvatix.common.remoteconfig.flagr.cache.PersistentCache
import cyvatix.flights.search.informer.data.mapper.InformerMessageMapper
import cyvatix.flights.search.informer.data.repository.EmergencyInformerRepository
import cyvatix.flights.search.informer.domain.entity.InformerMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmergencyInformerRepositoryTest {

    private val server = StubServer(port = 0).start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets its own repository bound to that instance's server url.
     */
    private val repository = EmergencyInformerRepository(
        FlagrRepositoryImpl.create(server.url, PersistentCache(app)),
        InformerMessageMapper(),
        app
    )

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `a route under an emergency gets the flag's message, another route clears it, an error keeps it`() {
        repository.requestInformerMessage("MOW", "RU", "AYT", "TR").blockingAwait()
        val turkey = InformerMessage("Entry rules changed", "Check the entry rules for Turkey before you fly.")
        assertEquals(turkey, repository.informerMessage)

        // With the server stopped the request fails; onErrorComplete turns the error into
        // completion so blockingAwait returns, and the earlier message stays.
        server.stop()
        repository.requestInformerMessage("MOW", "RU", "AYT", "TR").onErrorComplete().blockingAwait()
        assertEquals(turkey, repository.informerMessage)

        // A new server needs a new repository, because the first one was created with the old url.
        val restarted = StubServer(port = 0).start()
        try {
            val other = EmergencyInformerRepository(
                FlagrRepositoryImpl.create(restarted.url, PersistentCache(app)), InformerMessageMapper(), app
            )
            // Seeding the old message makes the clearing below observable.
            other.setCurrentMessage(turkey)
            // MOW to BCN has no notice, so the stored message becomes null.
            other.requestInformerMessage("MOW", "RU", "BCN", "ES").blockingAwait()
            assertNull(other.informerMessage)
        } finally {
            restarted.stop()
        }
    }

    @Test
    fun `the flag names the route and the app's site domain`() {
        val flag = repository.buildEmergencyFlag("MOW", "RU", "AYT", "TR")
        assertEquals("avs-feat-emergency-informer", flag.key)
        // The context holds the origin, destination and both countries under their own names, plus
        // the app's domain.
        assertEquals(
            mapOf("origin" to "MOW", "originCountry" to "RU", "destination" to "AYT", "destinationCountry" to "TR", "domain" to "flights-app.example"),
            flag.context
        )
    }
}
