/*
 * Tests PriceFormatterImpl and CurrencySignFormatterImpl with a map-backed CurrencyRepository of
 * three currencies and real ProfilePreferences from a freshly built profile component. The default
 * locale is fixed to US for each test so that grouping and decimal marks are predictable, and it
 * is restored afterwards. The app type decides the path: the CALBELOR cases keep the source
 * currency, while CYVATIX converts into the profile currency.
 */
package com.calbelor.core.search.priceformatter

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.di.CoreProfileDependencies
import com.calbelor.core.profile.di.DaggerCoreProfileComponent
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PriceFormatterTest {

    /**
     * USD and EUR abbreviate at the 1000 divider with one fraction digit; CHF has no abbreviation.
     */
    private val thousands = Currency.Abbreviation(divider = 1000, suffix = "K", fractionDigits = 1)
    private val currencies = listOf(
        Currency("USD", "$", 1.0, thousands),
        Currency("EUR", "€", 0.5, thousands),
        Currency("CHF", "Fr.", 1.0),
    ).associateBy { it.code }

    private val repository = object : CurrencyRepository {
        override fun getCurrency(code: String) = currencies[code]
        // Converts through the rates: 5000 USD / 1.0 * 0.5 gives 2500 EUR, which is the 2.5K in
        // the conversion test.
        override fun convertPrice(price: Double, from: Currency, to: Currency) = price / from.rate * to.rate
    }

    private lateinit var locale: Locale

    @Before
    fun setUp() {
        locale = Locale.getDefault()
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    /**
     * Builds a new profile component on each call without touching the CoreProfileComponent
     * singleton. It returns the same BuildInfo the component was given, so the formatter sees a
     * matching app type.
     */
    private fun profile(appType: BuildInfo.AppType): Pair<BuildInfo, ProfilePreferences> {
        val buildInfo = BuildInfo(appType, false, false)
        val component = DaggerCoreProfileComponent.factory().create(object : CoreProfileDependencies {
            override fun application() = RuntimeEnvironment.getApplication()
            override fun buildInfo() = buildInfo
        })
        return buildInfo to component.profilePreferences()
    }

    @Test
    fun calbelorFormatsInTheSourceCurrencyAndAbbreviatesFromTheDivider() {
        val (buildInfo, prefs) = profile(BuildInfo.AppType.CALBELOR)
        // EUR is set, but the output below stays in dollars, which shows this app type ignores the
        // profile currency.
        prefs.currency.set("EUR")
        val formatter = PriceFormatterImpl(buildInfo, prefs, repository)

        // 2500 / 1000 = 2.5, and with one fraction digit that gives 2.5K; 999 is under the divider
        // and prints whole.
        assertEquals("$2.5K", formatter.format(2500.0, "USD"))
        assertEquals("$999", formatter.format(999.0, "USD"))
        // The booking-confirm format is not abbreviated here and rounds to two digits with US
        // grouping, so 1234.567 becomes 1,234.57.
        assertEquals("$1,234.57", formatter.formatForBookingConfirm(1234.567, "USD"))
    }

    @Test
    fun otherAppsConvertIntoTheProfileCurrencyUnlessItIsUnknown() {
        val (buildInfo, prefs) = profile(BuildInfo.AppType.CYVATIX)
        val formatter = PriceFormatterImpl(buildInfo, prefs, repository)

        prefs.currency.set("EUR")
        assertEquals("€2.5K", formatter.format(5000.0, "USD"))
        // sourceCurrency skips the conversion; 5000 / 1000 keeps its one fraction digit even when
        // it is zero, giving 5.0K.
        assertEquals("$5.0K", formatter.format(5000.0, "USD", sourceCurrency = true))

        prefs.currency.set("XXX")
        // XXX isn't in the map, so the formatter keeps the source USD, the same as with
        // sourceCurrency set.
        assertEquals("$5.0K", formatter.format(5000.0, "USD"))
    }

    @Test
    fun unknownCurrencyIsFormattedWithItsCode() {
        val (buildInfo, prefs) = profile(BuildInfo.AppType.CALBELOR)
        val formatter = PriceFormatterImpl(buildInfo, prefs, repository)

        // There is no Currency for XYZ, so the code becomes the prefix, and the caller's
        // maxFractionDigits of 1 applies with US grouping.
        assertEquals("XYZ1,234.5", formatter.format(1234.5, "XYZ", maxFractionDigits = 1))
    }

    @Test
    fun signIsOneCharacterWithDollarFallback() {
        val (buildInfo, prefs) = profile(BuildInfo.AppType.CYVATIX)
        prefs.currency.set("EUR")
        val signs = CurrencySignFormatterImpl(buildInfo, prefs, repository)

        assertEquals("€", signs.getSign("USD"))
        // CHF's sign Fr. is longer than one character, so the result falls back to $, as it does
        // for the unknown XYZ.
        assertEquals("$", signs.getSign("CHF", useSourceSign = true))
        assertEquals("$", signs.getSign("XYZ", useSourceSign = true))
    }
}
