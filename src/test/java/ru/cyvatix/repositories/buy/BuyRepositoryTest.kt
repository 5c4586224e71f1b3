/*
 * Checks the buy repository from AppComponent together with GetBuyUrlUseCase. After setBuyInfo,
 * requestBuyData calls the click endpoint, which MockHostParams reroutes to the stub server, and
 * the use case builds the agency URL from the reply and the BuyInfo. Plain offers get a link with
 * a marker, while assisted ones add the gate, the assisted string and a fragment of JSON click
 * data. requestBuyData needs buy info set first.
 */
package ru.cyvatix.repositories.buy

import com.landafen.stubserver.StubServer
import cyvatix.flights.booking.model.BuyInfo
import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.OrderId
import cyvatix.shared.price.Currency
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.purchasebrowser.usecase.GetBuyUrlUseCase

@RunWith(RobolectricTestRunner::class)
class BuyRepositoryTest {

    private val server = StubServer(port = 0).start()

    @Before
    fun setUp() {
        // Starts the application so AppComponent is ready before the repositories are taken from
        // it.
        RuntimeEnvironment.getApplication()
        val stub = server.url.toHttpUrl()
        // Each braced part matches one path segment, so every click URL of this shape goes to the
        // stub.
        MockHostParams.hostsMap = mapOf("search.flights-app.example/v1/searches/{s}/{k}/{o}/click" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
    }

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    /**
     * The assisted flag also sets assistedString, which is empty when the offer is not assisted.
     */
    private fun buyInfo(assisted: Boolean) = BuyInfo(
        host = "flights-app.example", source = "results", passengersCount = 1, searchId = "search-1",
        proposalSign = "SU30-2027-01-20", gateKey = GateId("2"), gateLabel = "Skyway Tickets", isBrandTicket = false,
        isAssisted = assisted, assistedString = if (assisted) "full" else "", url = "SU30-2027-01-20-2",
        orderId = OrderId("o1"), unifiedPrice = 5150, price = 5150.0, currency = Currency.UNIFIED,
        assistedFallback = false, subscriptionId = null,
    )

    @Test
    fun `buying asks the server for the agency's link, and a gate is new only on its first buy of the day`() {
        val repository = AppComponent.get().buyRepository()
        val getBuyUrl = GetBuyUrlUseCase(AppComponent.get().appBuildInfo())
        val info = buyInfo(assisted = false)
        repository.setBuyInfo(info)

        // requestBuyData is blocked on, so the stub's reply is in hand before the URL is built.
        val url = getBuyUrl(repository.requestBuyData().blockingGet(), info)

        assertEquals(
            "https://agent2.agencies.example/booking?ticket=SU30-2027-01-20&search=search-1&marker=cyvatix_android.results",
            url
        )
        val otherGate = info.copy(gateKey = GateId("1"))
        // The gate of info already reads 0 after the request made with it, while the other gate
        // reads 1 on its first check and 0 on the next.
        assertEquals(listOf(0, 1, 0), listOf(repository.isGateUnique(info), repository.isGateUnique(otherGate), repository.isGateUnique(otherGate)))
    }

    @Test
    fun `an assisted offer's link names its gate and carries the click data, and no buy info fails the request`() {
        val repository = AppComponent.get().buyRepository()
        // Before setBuyInfo the request fails with IllegalStateException, and runCatching captures
        // it instead of failing the test.
        assertTrue(runCatching { repository.requestBuyData().blockingGet() }.exceptionOrNull() is IllegalStateException)
        val info = buyInfo(assisted = true)
        repository.setBuyInfo(info)

        // Asserted non-null, since an assisted offer must produce a URL.
        val url = GetBuyUrlUseCase(AppComponent.get().appBuildInfo())(repository.requestBuyData().blockingGet(), info)!!

        // The assisted URL is the plain link plus gate and flight_data parameters, then a fragment
        // after #; the URL is passed as the message for failures.
        assertTrue(url, url.startsWith("https://agent2.agencies.example/booking?ticket=SU30-2027-01-20&search=search-1&marker=cyvatix_android.results&gate=2&flight_data=full#"))
        // The fragment ends with click data holding the ticket signature, search id and source
        // from BuyInfo.
        assertTrue(url, url.endsWith("\"clickData\":{\"ticketSignature\":\"SU30-2027-01-20\",\"searchId\":\"search-1\",\"source\":\"results\"}}"))
    }
}
