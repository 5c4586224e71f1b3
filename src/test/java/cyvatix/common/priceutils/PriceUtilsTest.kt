/*
 * Tests the price helpers with real app preferences and currency repositories that share one
 * Robolectric SharedPreferences file. PriceFormatter is checked for grouping, currency symbols and
 * K/M shrinking, CurrencyPriceConverter for rate conversion, and PassengerPriceCalculator for
 * per-passenger versus total prices. The converter and calculator tests change preferences partway
 * through, and the later assertions depend on those writes, so the order of steps inside each test
 * matters.
 */
package cyvatix.common.priceutils

import android.content.Context
import com.ixdelia.utils.resources.ResourcesStringProvider
import cyvatix.common.currencies.CurrenciesRepository
import cyvatix.common.currencies.CurrencyRatesRepository
import cyvatix.common.preferences.AppPreferences
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PriceUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val appPreferences = AppPreferences(app.getSharedPreferences("prices", Context.MODE_PRIVATE))
    private val currenciesRepository = CurrenciesRepository(appPreferences)
    private val formatter = PriceFormatter(currenciesRepository, ResourcesStringProvider(app.resources))
    private val defaultLocale = Locale.getDefault()

    /**
     * Locale.US fixes the comma grouping separator and dot decimal point that the expected strings
     * use, and tearDown restores the saved locale so other tests in the JVM are not affected.
     */
    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    @Test
    fun `prices are formatted with the currency symbol and without a fraction`() {
        // By default 1500.4 loses its fraction, while 12.5 with showFractionPart keeps two digits.
        assertEquals("$1,500", formatter.formatWithCurrency(1500.4, "usd"))
        assertEquals("12.50", formatter.format(12.5, showFractionPart = true))
        // An unknown code has no symbol.
        assertEquals("1,500", formatter.formatWithCurrency(1500.0, "zzz"))
    }

    @Test
    fun `millions and billions are shrunk with suffixes and lose their fraction`() {
        // 2,500,000 is shown in thousands with a K. 1,234,567 rounds to 1,235K and drops its
        // fraction even when showFractionPart asks for one. 1.5 billion becomes 1,500M, and the
        // minus sign survives shrinking.
        assertEquals("2,500K", formatter.format(2_500_000.0))
        assertEquals("1,235K", formatter.format(1_234_567.0, showFractionPart = true))
        assertEquals("1,500M", formatter.format(1_500_000_000.0))
        assertEquals("-2,500K", formatter.format(-2_500_000.0))
        assertEquals("2,500,000", formatter.format(2_500_000.0, shrinkHighValues = false))
    }

    @Test
    fun `prices convert from the default currency through its rate`() {
        val rates = CurrencyRatesRepository()
        val converter = CurrencyPriceConverter(currenciesRepository, rates)
        rates.updateCurrencyRates(mapOf("usd" to 50.0))

        // With a rate of 50, 1000 in the default currency becomes 1000 / 50 = 20. With no currency
        // argument the target is the currency preference, which starts as the default, so 1000
        // stays 1000.
        assertEquals(20.0, converter.convertFromDefault(1000.0, "usd"), 0.0)
        assertEquals(1000.0, converter.convertFromDefault(1000.0), 0.0)

        // Once the preference names usd, the call without a currency also divides by 50.
        appPreferences.currency.set("usd")
        assertEquals(20.0, converter.convertFromDefault(1000.0), 0.0)
        try {
            converter.convertFromDefault(1000.0, "eur")
            fail("a currency without a rate must not convert")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun `prices are per passenger or total by the preference or when forced`() {
        val calculator = PassengerPriceCalculator(appPreferences)

        // With the preference off, a total of 1000 for 3 passengers stays 1000 unless forced, and
        // forcing gives 333. 100 per passenger times 3 gives 300.
        assertEquals(1000L, calculator.totalToPerPassenger(1000, 3))
        assertEquals(333L, calculator.totalToPerPassenger(1000, 3, forcePerPassenger = true))
        assertEquals(300L, calculator.perPassengerToTotal(100, 3))

        // With the preference on, the roles swap: dividing happens without forcing, and
        // multiplying happens only with forceTotal.
        appPreferences.totalPricePerPassenger.set(true)
        assertEquals(333L, calculator.totalToPerPassenger(1000, 3))
        assertEquals(100L, calculator.perPassengerToTotal(100, 3))
        assertEquals(300L, calculator.perPassengerToTotal(100, 3, forceTotal = true))
    }
}
