/*
 * Opens the search form's departure calendar with the month's prices coming from a local
 * StubServer, and checks that the cheapest day is listed in the "below average" legend. First the
 * min-prices and places hosts are redirected to the stub through the global MockHostParams. Next,
 * SVO→AYT search params for the first day of next month are saved, and MainActivity is launched.
 * The calendar overlay is then opened through the app router, and the test polls until the legend
 * has text. Finally the same month's prices are fetched again through MinPricesRepository, and the
 * cheapest "day – price" entry must be among the legend's items.
 */
package ru.cyvatix.screen.calendar

import android.widget.TextView
import com.google.gson.Gson
import com.landafen.stubserver.StubServer
import java.util.Calendar
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.api.minprices.MinPricesServiceFactory
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.minprices.MinPricesRepository
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.ui.activity.MainActivity

/** The search form's departure calendar, opened through the app's router, lists the month's min prices under the grid. */
@RunWith(RobolectricTestRunner::class)
class CalendarPickerPricesTest {

    /**
     * Port 0 lets the server take any free port; it starts when the test instance is built and is
     * stopped in tearDown.
     */
    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        // MockHostParams is global, so the redirection is switched off and its map cleared to keep
        // it out of later tests in the same process.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `the departure calendar shows the month's cheapest day with its price below the average`() {
        // The server URL's scheme and trailing slash are stripped, leaving the bare "host:port"
        // form that the hostsMap values use.
        val stub = server.url.removePrefix("http://").trimEnd('/')
        MockHostParams.hostsMap = mapOf(
            "min-prices.flights-app.example/v1/prices/month-matrix" to stub,
            "places.flights.example/v2/places.json" to stub,
        )
        MockHostParams.shouldMockHost = true
        // This gives the first day of next month; on any day of March it gives 1 April.
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1) }
        // %tF formats the Calendar as ISO yyyy-MM-dd, the form the segment and the calendar both
        // take.
        val date = String.format("%tF", month)
        // The params are stored before MainActivity is built, so the search form reads them when
        // it starts.
        SearchParamsStorage(AppComponent.get().sharedPreferences(), Gson()).saveSimpleSearchParams(
            SearchParams.Builder().addSegment("SVO", "AYT", date).passengers(Passengers(1, 0, 0)).tripClass("Y").currency("rub").build(),
            true
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val calendar = CalendarPickerFragment.newInstance(0, null, null, false, false, date, listOf(date), "simple")
        activity.appRouter.openOverlay(calendar)
        // Re-reads the legend on each call; it returns an empty string while the fragment has no
        // view or the text is not set yet.
        val below = { calendar.view?.findViewById<TextView>(R.id.tvLegendGoodPrice)?.text?.toString().orEmpty() }
        // Waits up to 200 × 50 ms, about 10 seconds, idling the main looper so the network results
        // reach the view; once the text appears the remaining rounds do nothing. The assertion
        // runs even if the wait runs out.
        repeat(200) { if (below().isEmpty()) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }

        // MockHostInterceptor reads the same MockHostParams, so this client reaches the stub and
        // gets the same data the screen loaded.
        val client = OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build()
        // The `!!` fails the test with an exception if the month has no prices at all.
        val cheapest = MinPricesRepository(MinPricesServiceFactory.getService(client))
            .getDepartPricesForMonth("MOW", "AYT", true, month.time, null).blockingGet().minByOrNull { it.price }!!
        // Takes the day of month of the cheapest date, for example 7 for the 7th.
        val day = Calendar.getInstance().apply { time = cheapest.date!! }.get(Calendar.DAY_OF_MONTH)
        // The legend is expected to read "Below average: 7 – 1234, 12 – 1500"; the prefix is
        // dropped and the rest split on ", ", and the full legend text is the failure message.
        assertTrue(below(), "$day – ${cheapest.price}" in below().removePrefix("Below average: ").split(", "))
    }
}
