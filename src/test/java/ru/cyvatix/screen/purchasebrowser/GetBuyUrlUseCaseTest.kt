/*
 * Checks GetBuyUrlUseCase, which builds the URL opened for a purchase from BuyData and BuyInfo.
 * The use case depends on AppBuildInfo, where only the debug flag changes between cases, and the
 * BuyInfo cases differ only in isAssisted. The expected URLs show the link's query parameters
 * form-encoded. Assisted booking also appends a JSON fragment after "#".
 */
package ru.cyvatix.screen.purchasebrowser

import com.ixdelia.utils.BuildInfo
import cyvatix.flights.booking.api.model.BuyData
import cyvatix.flights.booking.model.BuyInfo
import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.OrderId
import cyvatix.shared.price.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.cyvatix.screen.purchasebrowser.usecase.GetBuyUrlUseCase
import ru.cyvatix.utils.AppBuildInfo

class GetBuyUrlUseCaseTest {

    /**
     * With debug set to true, the expected fragment carries "debugAlert":1.
     */
    private fun useCase(debug: Boolean) =
        GetBuyUrlUseCase(AppBuildInfo(BuildInfo.AppType.SDK, debug, false, "Cyvatix", "1.0", "cyvatix"))

    private fun buyInfo(assisted: Boolean) = BuyInfo(
        host = "app.example", source = "ticket", passengersCount = 1, searchId = "s1", proposalSign = "t1",
        gateKey = GateId("20"), gateLabel = "Agency", isBrandTicket = false, isAssisted = assisted,
        assistedString = "", url = "o1", orderId = OrderId("o1"), unifiedPrice = 100, price = 100.0,
        currency = Currency.UNIFIED, assistedFallback = false, subscriptionId = null,
    )

    @Test
    fun `the agency link carries its params and, for assisted booking, the click data after a hash`() {
        // addParams adds utm_source after the initial id, and the expected query keeps that order.
        // The space in "a b" is expected to be encoded as "+".
        val data = BuyData("https://agency.example/book", mutableMapOf("id" to "a b")).apply { addParams(mapOf("utm_source" to "x")) }

        assertEquals("https://agency.example/book?id=a+b&utm_source=x", useCase(debug = false)(data, buyInfo(assisted = false)))
        // The click data is expected to come from BuyInfo: proposalSign becomes ticketSignature,
        // and searchId and source are copied as they are.
        assertEquals(
            "https://agency.example/book?id=a+b&utm_source=x#" +
                """{"isWebView":true,"debugAlert":1,"clickData":{"ticketSignature":"t1","searchId":"s1","source":"ticket"}}""",
            useCase(debug = true)(data, buyInfo(assisted = true))
        )
    }

    @Test
    fun `no link gives no URL`() {
        // A null link gives a null result, even for assisted booking.
        assertNull(useCase(debug = false)(BuyData(url = null), buyInfo(assisted = true)))
    }
}
