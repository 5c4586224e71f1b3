/*
 * Follows an emergency notice from the repository into the details presenter. The repository
 * fetches the MOW-AYT message through a Flagr client pointed at a StubServer. The informer's
 * component is then built from that message and hand-written dependencies, and its presenter shows
 * the message on an attached view. The stub router counts closeDetails calls, so the test can
 * check that one close click reaches the router exactly once.
 */
package cyvatix.flights.search.informer

import com.landafen.stubserver.StubServer
import cyvatix.common.flagr.data.FlagrRepositoryImpl
import cyvatix.common.remoteconfig.flagr.cache.PersistentCache
import cyvatix.flights.search.informer.data.mapper.InformerMessageMapper
import cyvatix.flights.search.informer.data.repository.EmergencyInformerRepository
import cyvatix.flights.search.informer.di.EmergencyInformerComponent
import cyvatix.flights.search.informer.presentation.EmergencyInformerModel
import cyvatix.flights.search.informer.presentation.details.EmergencyInformerDetailsRouter
import cyvatix.flights.search.informer.presentation.details.EmergencyInformerDetailsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.di.AppComponent

/** The emergency notice of a route, from the Flagr stand-in to the details sheet that the informer's component builds. */
@RunWith(RobolectricTestRunner::class)
class EmergencyInformerDetailsTest {

    private val server = StubServer(port = 0).start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `the route's notice opens in the details sheet, which closes through its router`() {
        val repository = EmergencyInformerRepository(FlagrRepositoryImpl.create(server.url, PersistentCache(app)), InformerMessageMapper(), app)
        // blockingAwait makes the fetch finish before informerMessage is read; the !! fails the
        // test if the route got no message.
        repository.requestInformerMessage("MOW", "RU", "AYT", "TR").blockingAwait()
        val message = repository.informerMessage!!
        var closed = 0
        // Only the repository and the router are under the test's control; search data and
        // statistics come from the app component.
        val dependencies = object : EmergencyInformerComponent.Dependencies {
            override fun emergencyInformerRepository() = repository
            override fun searchDataRepository() = AppComponent.get().searchDataRepository()
            override val router = object : EmergencyInformerDetailsRouter {
                override fun closeDetails() { closed++ }
            }
            override fun statisticsTracker() = AppComponent.get().statisticsTracker()
        }
        // The model carries the fetched title and text; the presenter is taken from the built
        // component.
        val presenter = EmergencyInformerComponent.init(EmergencyInformerModel(message.title, message.message), dependencies).presenter
        var shown: Pair<String, String>? = null

        // The view only records the last title and text it is asked to show.
        presenter.attachView(object : EmergencyInformerDetailsView {
            override fun showInformer(title: String, message: String) { shown = title to message }
        })
        presenter.onCloseClicked()

        assertEquals("Entry rules changed" to "Check the entry rules for Turkey before you fly.", shown)
        assertEquals(1, closed)
    }
}
