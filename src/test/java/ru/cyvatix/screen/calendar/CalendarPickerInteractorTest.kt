/*
 * Builds the calendar picker interactor against a local StubServer that serves the month price
 * matrix and places endpoints, then loads next month's departure prices. Simple search params
 * saved first into the same shared preferences give the interactor its route. The loaded month is
 * then read again through preloadCalendarPrices into a fresh model. A flag kept in those
 * preferences decides whether the FAQ is shown.
 */
package ru.cyvatix.screen.calendar

import android.content.Context
import com.google.gson.Gson
import com.landafen.stubserver.StubServer
import java.util.Calendar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.api.minprices.MinPricesServiceFactory
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.minprices.MinPricesRepository
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel

/** The search form's calendar against the stand-in server: a month's prices against their average, and the FAQ shown once. */
@RunWith(RobolectricTestRunner::class)
class CalendarPickerInteractorTest {

    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    private fun interactor(): CalendarPickerInteractor {
        // This is the stub's host:port, which both endpoints are routed to.
        val stub = server.url.toHttpUrl().let { "${it.host}:${it.port}" }
        MockHostParams.hostsMap = mapOf(
            "min-prices.flights-app.example/v1/prices/month-matrix" to stub,
            "places.flights.example/v2/places.json" to stub,
        )
        MockHostParams.shouldMockHost = true
        val client = OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build()
        // This is the same preferences file the test saves to, so the saved params and the FAQ
        // flag are shared with it.
        val preferences = app.application().getSharedPreferences("calendar_test", Context.MODE_PRIVATE)
        return CalendarPickerInteractor(
            preferences, MinPricesRepository(MinPricesServiceFactory.getService(client)),
            SearchParamsStorage(preferences, Gson()), app.blockingPlacesRepository(), app.appBuildInfo()
        )
    }

    @Test
    fun `a month's departure prices are sorted around their average and the FAQ shows once`() {
        // The first day of next month; %tF formats it as yyyy-MM-dd.
        val nextMonth = Calendar.getInstance().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1) }
        val date = String.format("%tF", nextMonth)
        val preferences = app.application().getSharedPreferences("calendar_test", Context.MODE_PRIVATE)
        SearchParamsStorage(preferences, Gson()).saveSimpleSearchParams(
            SearchParams.Builder().addSegment("SVO", "AYT", date).passengers(Passengers(1, 0, 0)).tripClass("Y").currency("rub").build(),
            true
        )
        val interactor = interactor()

        val model = interactor.loadDepartPricesForMonth(CalendarPricesModel(), nextMonth.time).blockingGet()

        // Calendar.MONTH is zero-based and is passed as it is.
        val prices = model.getMonthPrices(nextMonth.get(Calendar.MONTH), nextMonth.get(Calendar.YEAR))!!
        // Taken together, the three groups hold the month's priced days.
        val days = prices.datesBelowAveragePrice + prices.datesEqualsAveragePrice + prices.datesAboveAveragePrice
        assertTrue(prices.averagePrice > 0)
        assertTrue(days.isNotEmpty())
        assertTrue(days.all { Calendar.getInstance().apply { time = it }.get(Calendar.MONTH) == nextMonth.get(Calendar.MONTH) })
        // The cached month fills a fresh model alike.
        interactor.setSelectedDates(listOf(date))
        val cached = CalendarPricesModel().also { interactor.preloadCalendarPrices(it, 0) }
        assertEquals(prices, cached.getMonthPrices(nextMonth.get(Calendar.MONTH), nextMonth.get(Calendar.YEAR)))

        assertTrue(interactor.needToShowFaq(true))
        // A second interactor over the same preferences no longer shows the FAQ, so the first call
        // stored that it had been shown.
        assertFalse(interactor().needToShowFaq(true))
    }
}
