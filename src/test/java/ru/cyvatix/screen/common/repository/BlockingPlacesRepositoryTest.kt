/*
 * Checks IATA code resolution by the app graph's places repositories against a StubServer. Before
 * each test the places host is pointed at the stub, and after it the redirection is cleared and
 * the server stopped. The blocking repository must map airport and city codes to city name and
 * code, and must ignore letter case. It must also give the city place and the airport separately
 * for a code shared by both, and empty results for an unknown code or an airport lookup on a city.
 * The reactive repository's country lookup is checked last.
 */
package ru.cyvatix.screen.common.repository

import com.landafen.stubserver.StubServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams

/** The app graph's places repositories read the places service, sent to the stand-in server by the mock host setting. */
@RunWith(RobolectricTestRunner::class)
class BlockingPlacesRepositoryTest {

    private val server = StubServer(port = 0).start()

    @Before
    fun setUp() {
        // toHttpUrl parses the server URL so its host and port can be joined as "host:port"
        // without the scheme.
        val stub = server.url.toHttpUrl()
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
    }

    @After
    fun tearDown() {
        // MockHostParams is global state, so redirection is turned off and the map emptied after
        // each test.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `cities and airports resolve to their city, a shared code to the city, an unknown code to an empty place`() {
        val places = AppComponent.get().blockingPlacesRepository()

        // Pairing the name and the code compares both in one assertion; SVO, an airport, resolves
        // to its city.
        assertEquals("Moscow" to "MOW", places.getCityNameForIataSync("SVO") to places.getCityCodeForIataSync("SVO"))
        // The lower-case "mow" still yields MOW, so code lookup is case-insensitive.
        assertEquals("Moscow" to "MOW", places.getCityNameForIataSync("MOW") to places.getCityCodeForIataSync("mow"))
        // Saint Petersburg and its airport Pulkovo share LED.
        assertEquals("city", places.getPlaceForIataSync("LED").type)
        assertEquals("Pulkovo", places.getAirportForIataSync("LED").name)
        // An unknown code gives an empty place rather than null or an exception.
        assertTrue(places.getPlaceForIataSync("XXX").isEmpty())
        // MOW is a city code only, so asking for an airport gives an empty one.
        assertTrue(places.getAirportForIataSync("MOW").isEmpty())
        assertEquals("", places.getCityNameForIataSync("XXX"))
        // blockingGet waits for the Single so the country code can be asserted directly.
        assertEquals("TR", AppComponent.get().placesRepository().getCountryForCityIata("AYT").blockingGet().countryCode)
    }
}
