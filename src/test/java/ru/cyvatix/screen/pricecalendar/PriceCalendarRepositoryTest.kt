/*
 * Loads month price matrices from a local server through the price-calendar repository and checks
 * what it keeps. The repository is wired by hand: the min-prices service uses an OkHttp client
 * whose interceptor routes the month-matrix call to the server, with a currency converter and a
 * price formatter over a currencies store. Each load's Single emits false when fetched and true
 * when the same route and month are asked again. Prices are then read per day, for departures by
 * date and for returns by departure and return date.
 */
package ru.cyvatix.screen.pricecalendar

import android.content.Context
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.rx.RxSchedulers
import com.landafen.stubserver.StubServer
import cyvatix.common.currencies.CurrenciesRepository
import cyvatix.common.currencies.CurrencyRatesRepository
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.common.priceutils.PriceFormatter
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.YearMonth
import ru.cyvatix.api.minprices.MinPricesServiceFactory
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.pricecalendar.model.PriceInfo.PriceState

@RunWith(RobolectricTestRunner::class)
class PriceCalendarRepositoryTest {

    /**
     * A new server is started with each test instance and stopped in tearDown. Port 0 picks a free
     * port.
     */
    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    /**
     * Routes month-matrix requests through MockHostInterceptor to the local server. It uses
     * default RxSchedulers, and the currencies store gets its own "calendar" preferences file. The
     * calls below use blockingGet, so they wait for the result whichever thread does the work.
     */
    private fun repository(): PriceCalendarRepository {
        val stub = server.url.toHttpUrl()
        MockHostParams.hostsMap = mapOf("min-prices.flights-app.example/v1/prices/month-matrix" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        val service = MinPricesServiceFactory.getService(OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build())
        val app = RuntimeEnvironment.getApplication()
        val currencies = CurrenciesRepository(AppPreferences(app.getSharedPreferences("calendar", Context.MODE_PRIVATE)))
        return PriceCalendarRepository(
            service,
            RxSchedulers(),
            CurrencyPriceConverter(currencies, CurrencyRatesRepository()),
            PriceFormatter(currencies, ResourcesStringProvider(app.resources)),
        )
    }

    @Test
    fun `a month's departure prices load once, the cheapest ones marked low, then answer from what was loaded`() {
        val repository = repository()
        val month = YearMonth.now().plusMonths(1)

        // The first load for a route and month emits false. The end of this test shows the
        // repeated call emitting true.
        assertFalse(repository.departPrices("MOW", "AYT", month).blockingGet())

        // Every day of the month is looked up in what the load stored; days with no price return
        // null and are skipped.
        val prices = (1..month.lengthOfMonth()).mapNotNull { repository.getDepartPrice(month.atDay(it)) }
        assertTrue(prices.size > 5)
        val low = prices.filter { it.priceState == PriceState.LOW }
        val default = prices.filter { it.priceState == PriceState.DEFAULT }
        assertTrue(low.isNotEmpty() && default.isNotEmpty())
        // Prices are formatted strings, so only their digits are kept and parsed; "1 234" becomes
        // 1234.
        val amount = { price: String -> price.filter(Char::isDigit).toInt() }
        // Every low price must be below every default price, so LOW marks only the cheapest end of
        // the month.
        assertTrue(low.all { l -> default.all { d -> amount(l.price) < amount(d.price) } })
        // Only the loaded month is held, so the first day of the following month has no price.
        assertNull(repository.getDepartPrice(month.plusMonths(1).atDay(1)))

        // The server is gone: the loaded month makes no request.
        server.stop()
        // The server is already stopped, so this true result shows the month is answered from what
        // was stored, without a request.
        assertTrue(repository.departPrices("MOW", "AYT", month).blockingGet())
    }

    @Test
    fun `return prices are kept by return date under their departure date`() {
        val repository = repository()
        val month = YearMonth.now().plusMonths(1)
        val departure = month.atDay(10)

        // Return prices are loaded for one departure date and a month, and the first load emits
        // false, as it does for departures.
        assertFalse(repository.returnPrices("MOW", "KZN", departure, month).blockingGet())

        val dated = (1..month.lengthOfMonth()).map(month::atDay).filter { repository.getReturnPrice(departure, it) != null }
        assertTrue(dated.isNotEmpty())
        // Every priced return date falls on or after the departure. A different departure day
        // finds nothing, because returns are stored under the departure they were loaded for.
        assertTrue(dated.all { it >= departure })
        assertNull(repository.getReturnPrice(departure.plusDays(1), dated.first()))
    }
}
