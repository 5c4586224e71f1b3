/*
 * Checks that the planes repository answers an empty map while its service is unreachable, and
 * fetches the aircraft types once a server answers on that port.
 */
package ru.cyvatix.repositories.plane

import com.landafen.stubserver.StubServer
import java.net.ServerSocket
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.api.planes.PlanesServiceFactory

class PlanesRepositoryTest {

    @Test
    fun `while the planes service can't be reached no type is known, and it is asked again later`() {
        // Closing the socket at once leaves a free port with nothing listening on it until the
        // stub server starts there.
        val port = ServerSocket(0).use { it.localPort }
        val repository = PlanesRepository(PlanesServiceFactory.getService(OkHttpClient(), "http://127.0.0.1:$port/"))

        assertEquals(emptyMap<String, Any>(), repository.aircrafts)

        val server = StubServer(port).start()
        try {
            assertEquals("Sukhoi Superjet 100", repository.aircrafts.getValue("SU9").model)
            assertEquals(7, repository.aircrafts.size)
        } finally {
            server.stop()
        }
    }
}
