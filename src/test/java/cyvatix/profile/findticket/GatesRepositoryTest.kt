/*
 * Runs GetGatesInfoUseCase and GatesRepositoryImpl against a real HTTP stub, so the partners
 * service, the repository's query filtering and the lookup by id are exercised together over the
 * network layer.
 */
package cyvatix.profile.findticket

import com.landafen.stubserver.StubServer
import cyvatix.profile.findticket.data.repository.GatesRepositoryImpl
import cyvatix.profile.findticket.data.service.PartnersInfoService
import cyvatix.profile.findticket.domain.model.Contact
import cyvatix.profile.findticket.domain.usecase.GetGatesInfoUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The seller lookup against the stand-in server's partners (findticket.json). */
class GatesRepositoryTest {

    /**
     * The server starts when the test instance is built. Its url feeds the service below, so the
     * repository reaches whatever port the server bound.
     */
    private val server = StubServer(port = 0).start()
    private val repository = GatesRepositoryImpl(PartnersInfoService.create(server.url))
    /**
     * The use case wraps the same repository that the id lookup below calls directly.
     */
    private val getGates = GetGatesInfoUseCase(repository)

    /**
     * Stops the stub after each test so its port is released.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun `a query finds sellers by name or alias, an empty one lists all or none`() {
        // Matching ignores case: "SKYF" finds Skyfare Tickets.
        assertEquals(listOf("Skyfare Tickets"), getGates("SKYF", emptyInitialList = true).blockingGet().map { it.name })
        assertEquals(listOf("Aerobilet Express"), getGates("aerob", emptyInitialList = true).blockingGet().map { it.name })
        // An empty query lists all three partners. With emptyInitialList set to true, the same
        // query yields an empty list instead.
        assertEquals(3, getGates("", emptyInitialList = false).blockingGet().size)
        assertEquals(emptyList<Any>(), getGates("", emptyInitialList = true).blockingGet())
        val orbitrip = repository.findGateById(102).blockingGet()
        // The chat contact, with its language note, is second in partner 102's contact list.
        assertEquals(Contact.Chat("https://orbitrip.example/chat", "in English"), orbitrip.contacts[1])
    }
}
