/*
 * Checks the default search params built from the device locale, and how CalendarData handles
 * invalid stays. defaults() sets the JVM default locale before calling the factory; setUp and
 * tearDown save and restore that locale so other tests keep theirs. The expected defaults are a
 * city and currency chosen by country, two adults without kids, and one night from today.
 */
package com.calbelor.sdk.model

import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.ixdelia.utils.kotlin.DateUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SearchParamsFactoryTest {

    private lateinit var locale: Locale

    @Before
    fun setUp() {
        locale = Locale.getDefault()
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    /**
     * Changes the process-wide default locale; tearDown puts the saved one back.
     */
    private fun defaults(deviceLocale: Locale): SearchParams {
        Locale.setDefault(deviceLocale)
        return SearchParamsFactory.createDefaultSearchFormData(RuntimeEnvironment.getApplication().resources)
    }

    @Test
    fun deviceCountryPicksCityAndCurrency() {
        val params = defaults(Locale.GERMANY)

        val city = (params.destinationData as DestinationData.City).city
        assertEquals("Berlin" to "Germany", city.name to city.countryName)
        assertEquals(52.520603, city.coordinates.lat, 0.0)
        assertEquals("EUR", params.additionalData.currency)
        assertEquals(GuestsData(2, emptyList()), params.guestsData)
        assertEquals(DateUtils.today() to 1, params.calendarData.checkIn to params.calendarData.nightsCount)
    }

    @Test
    fun unlistedOrMissingCountryFallsBackToTheUs() {
        // The Netherlands has no default of its own, and Locale.ENGLISH has no country at all.
        // Both fall back to New York, and the second is also checked for USD.
        val city = (defaults(Locale("nl", "NL")).destinationData as DestinationData.City).city
        assertEquals("New York", city.name)

        val params = defaults(Locale.ENGLISH)
        assertEquals("New York", (params.destinationData as DestinationData.City).city.name)
        assertEquals("USD", params.additionalData.currency)
    }

    @Test
    fun calendarResetsInvalidStaysToTodayTomorrow() {
        val today = DateUtils.today()
        val reset = CalendarData(today, today.plusDays(1))

        // Each invalid stay equals the today-to-tomorrow stay: a check-in two days ago, a 32-night
        // stay and a zero-night stay.
        assertEquals(reset, CalendarData(today.minusDays(2), today.plusDays(1)))
        assertEquals(reset, CalendarData(today.plusDays(1), today.plusDays(33)))
        assertEquals(reset, CalendarData(today.plusDays(5), today.plusDays(5)))
        // A 31-night stay is kept as given, so 31 nights is the longest stay that isn't reset.
        assertEquals(31, CalendarData(today.plusDays(1), today.plusDays(32)).nightsCount)
    }
}
