/*
 * Builds the min-prices service with MinPricesServiceFactory over an OkHttpClient that carries
 * MockHostInterceptor. While shouldMockHost is on, the nearest-prices host is sent to the
 * StubServer. The test then checks the parsed prices.
 */
package ru.cyvatix.api.minprices

import com.landafen.stubserver.StubServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.networkmock.MockHostParams

class MinPricesServiceFactoryTest {

    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        // MockHostParams is global state, so it is reset after each test.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `the factory's service reads the nearest cheaper prices`() {
        // The app's mock host setting sends the min-prices host to the stand-in server.
        val stub = server.url.toHttpUrl()
        MockHostParams.hostsMap = mapOf("min-prices.flights-app.example/v1/prices/nearest" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        val service = MinPricesServiceFactory.getService(OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build())

        // prices may be null, and orEmpty turns that into an empty list so the assertion below
        // reports a mismatch instead of crashing.
        val prices = service.getNearestPrices("MOW", "AYT", "2024-05-01", null, 1).blockingGet().prices.orEmpty()

        // Pobeda flies to Antalya direct the day before, for 12257.
        assertEquals(listOf(Triple("2024-04-30", 12257L, 0)), prices.map { Triple(it.departDate, it.value, it.numberOfChanges) })
    }
}
