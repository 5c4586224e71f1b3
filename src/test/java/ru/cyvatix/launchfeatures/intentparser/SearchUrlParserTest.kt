/*
 * Checks SearchParamsParser on path-style search links and OldSearchParamsParser on query-string
 * links, both fed ACTION_VIEW intents. Place codes are checked through the places service, which
 * MockHostParams sends to a local stub server for each test, so which codes count as known depends
 * on the stub's answers. Recognised links must yield builders with the expected legs, class,
 * passengers and source. Unmatched or invalid links must throw BadLaunchException carrying a
 * specific string resource, and links with no search data must give null.
 */
package ru.cyvatix.launchfeatures.intentparser

import android.content.Intent
import android.net.Uri
import com.landafen.stubserver.StubServer
import java.util.Calendar
import java.util.TimeZone
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.R
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.launchfeatures.BadLaunchException
import ru.cyvatix.networkmock.MockHostParams

/** Search links become search params; the places they name are checked against the places service (the stand-in server). */
@RunWith(RobolectricTestRunner::class)
class SearchUrlParserTest {

    private val server = StubServer(port = 0).start()

    @Before
    fun setUp() {
        val stub = server.url.toHttpUrl()
        // Requests matching this key go to the stub's host and port; the map is filled before
        // mocking is switched on.
        MockHostParams.hostsMap = mapOf("places.flights.example/v2/places.json" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
    }

    @After
    fun tearDown() {
        // MockHostParams is global static state, so both fields are reset and later tests in the
        // process are not rerouted.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    private fun intent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    /**
     * Flattens each segment into a comparable list of origin, its type, destination, its type and
     * date.
     */
    private fun SearchParams.legs() = segments.map { listOf(it.origin, it.originType, it.destination, it.destinationType, it.date) }

    @Test
    fun `a search link gives a round trip between a city and an airport, dated in the coming year`() {
        // parseParams returns a builder or null; !! asserts that this link is recognised.
        val params = SearchParamsParser().parseParams(intent("https://flights-app.example/search/MOW3112SVO0101c21"))!!.build()

        // 31 December has never passed; 1 January has, unless today is that day.
        val year = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).get(Calendar.YEAR)
        // Both legs give day and month without a year: 3112 falls in the current year, while 0101
        // moves to next year unless today is the first day of the year in that zone.
        val january = if (Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow")).get(Calendar.DAY_OF_YEAR) == 1) year else year + 1
        assertEquals(
            listOf(listOf("MOW", 1, "SVO", 2, "$year-12-31"), listOf("SVO", 2, "MOW", 1, "$january-01-01")),
            params.legs(),
        )
        assertEquals("C", params.tripClass)
        // The trailing c21 reads as class C with 2 adults, 1 child and 0 infants.
        assertEquals(listOf(2, 1, 0), params.passengers.let { listOf(it.adults, it.children, it.infants) })
        // Params built from a link carry the source url.
        assertEquals("url", params.source)
    }

    @Test
    fun `a link of seven dated legs gives them all, the seventh back to the first leg's origin`() {
        val params = SearchParamsParser().parseParams(
            intent("https://flights-app.example/search/MOW0105LED0205AER0305KZN0405IST0505AYT0605SVO0705y1")
        )!!.build()
        // Each code is followed by its day-month pair. The last code with its date opens a seventh
        // leg that returns to the first origin, and y1 closes the path.
        assertEquals(
            listOf("MOW" to "LED", "LED" to "AER", "AER" to "KZN", "KZN" to "IST", "IST" to "AYT", "AYT" to "SVO", "SVO" to "MOW"),
            params.segments.map { it.origin to it.destination },
        )
    }

    @Test
    fun `a link naming an unknown place or nothing to match fails with the launch error`() {
        // An unknown code and a path with no code pattern fail alike, with the generic error
        // string.
        listOf("MOW0105XYZ1", "hello").forEach { path ->
            val error = assertThrows(BadLaunchException::class.java) {
                SearchParamsParser().parseParams(intent("https://flights-app.example/search/$path"))
            }
            assertEquals(R.string.bad_launch_error, error.errorMessageRes)
        }
        // A URL with no search path returns null rather than throwing.
        assertNull(SearchParamsParser().parseParams(intent("https://flights-app.example")))
    }

    @Test
    fun `an old search link gives its legs, class and travellers, and fails on an unknown place or a wrong date`() {
        // The departure date uses dashes and the return date dots, and both parse as day, month,
        // year.
        val params = OldSearchParamsParser().parseParams(
            intent("app://search?origin=LED&destination=AYT&departure=01-05-2024&return=10.05.2024&class=1&adults=2&infants=1")
        )!!.build()
        assertEquals(listOf(listOf("LED", "AYT", "2024-05-01"), listOf("AYT", "LED", "2024-05-10")), params.segments.map { listOf(it.origin, it.destination, it.date) })
        // class=1 maps to trip class C; absent children default to 0.
        assertEquals("C", params.tripClass)
        assertEquals(listOf(2, 0, 1), params.passengers.let { listOf(it.adults, it.children, it.infants) })

        val unknown = assertThrows(BadLaunchException::class.java) {
            OldSearchParamsParser().parseParams(intent("app://search?origin=LED&destination=XYZ&departure=01.05.2024"))
        }
        assertEquals(R.string.bad_launch_error, unknown.errorMessageRes)
        // A non-numeric date gives a different resource from an unknown place.
        val wrongDate = assertThrows(BadLaunchException::class.java) {
            OldSearchParamsParser().parseParams(intent("app://search?origin=LED&destination=AYT&departure=May"))
        }
        assertEquals(R.string.bad_launch_wrong_date, wrongDate.errorMessageRes)
        // Without origin and destination the link is no search, so the parser returns null.
        assertNull(OldSearchParamsParser().parseParams(intent("app://search?adults=1")))
    }
}
