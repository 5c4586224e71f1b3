/*
 * Runs the price chart repository against a local StubServer, with the mock host interceptor
 * routing the calendar endpoint to it. A first request fills the repository's cache, and later
 * requests with equal params answer from that cache. addBestPrice then replaces one day's cached
 * price.
 */
package ru.cyvatix.repositories.pricecalendar

import com.landafen.stubserver.StubServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.cyvatix.api.minprices.MinPricesServiceFactory
import ru.cyvatix.api.minprices.`object`.PriceCalendarRequestParams
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.pricecalendar.mapper.PriceChartDataMapper

class PriceChartRepositoryTest {

    /**
     * Port 0 lets the stub take any free port; repository() reads the port back from the server's
     * url.
     */
    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        // MockHostParams is global, so it is reset here or later tests would still be routed to
        // the stopped stub.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    private fun repository(): PriceChartRepository {
        val stub = server.url.toHttpUrl()
        MockHostParams.hostsMap = mapOf("min-prices.flights-app.example/v1/prices/calendar" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        val service = MinPricesServiceFactory.getService(OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build())
        return PriceChartRepository(service, PriceChartDataMapper())
    }

    @Test
    fun `the chart's prices come from the service once, then from the cache, where a best price replaces its day's`() {
        val repository = repository()
        val params = PriceCalendarRequestParams("MOW", "AYT", false, 0, null, null, true)

        val chart = repository.getPrices(params).blockingGet()

        val today = LocalDate.now()
        assertEquals(today.toString(), chart.startDate)
        assertTrue(chart.departPriceMap.isNotEmpty())
        // The chart covers 31 days from today, with both ends included.
        assertTrue(chart.departPriceMap.keys.all { LocalDate.parse(it) in today..today.plusDays(30) })
        assertTrue(repository.hasCachedPrices(params))

        // The server is gone: the same params answer from the cache.
        server.stop()
        assertEquals(chart, repository.getPrices(params).blockingGet())

        val (day, price) = chart.departPriceMap.entries.first()
        val cached = repository.cache[params]!!.first { it.departDate == day }
        // The copy keeps the day's other fields and only lowers the value, so it matches the
        // cached entry for that day.
        repository.addBestPrice(params, cached.copy(value = price - 1000))
        assertEquals(price - 1000, repository.getCachedPrices(params)!!.departPriceMap[day])
        // The size stays the same, so the best price took the day's place rather than adding a new
        // day.
        assertEquals(chart.departPriceMap.size, repository.getCachedPrices(params)!!.departPriceMap.size)
    }
}
