/*
 * Runs CompositeTracker with two recording delegates to check how events, property operations and
 * property writes fan out. Interceptors receive the events as a map from event to params and pass
 * a map on through chain.proceed, and both delegates receive the final map. JUnit creates a new
 * instance for each test, so interceptors added in one test never reach another.
 */
package cyvatix.common.statistics

import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsInterceptor
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.TrackerDelegate
import org.junit.Assert.assertEquals
import org.junit.Test

class CompositeTrackerTest {

    /**
     * Records every call in order so tests can compare whole lists, and ignores setUserId.
     */
    private class RecordingDelegate : TrackerDelegate {
        val events = mutableListOf<Pair<StatisticsEvent, Map<StatisticsParam, Any?>>>()
        val properties = mutableListOf<Map<String, Any?>>()
        val increments = mutableListOf<Pair<String, Int>>()
        override fun setUserId(id: String) = Unit
        override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
            events += event to params
        }
        override fun offerProperties(properties: Map<String, Any?>) {
            this.properties += properties
        }
        override fun offerIncrementProperty(property: String, delta: Int) {
            increments += property to delta
        }
    }

    private val first = RecordingDelegate()
    private val second = RecordingDelegate()
    /**
     * "Flights" is the app name that some properties get as a prefix, as the last test shows.
     */
    private val tracker = CompositeTracker("Flights", first, second)

    @Test
    fun `an event passes the interceptors in order and reaches every delegate`() {
        val origin = StatisticsParam.Origin
        // Runs first, so it adds origin only to the events present at that point, which is just
        // SearchStart.
        tracker.addInterceptor(object : StatisticsInterceptor {
            override fun intercept(chain: StatisticsInterceptor.Chain) =
                chain.proceed(chain.events.mapValues { (_, params) -> params + (origin to "MOW") })
        })
        // Adds SearchSuccess after the origin step, so its params stay empty. Swapping the two
        // interceptors would give it an origin as well.
        tracker.addInterceptor(object : StatisticsInterceptor {
            override fun intercept(chain: StatisticsInterceptor.Chain) =
                chain.proceed(chain.events + (StatisticsEvent.SearchSuccess to emptyMap()))
        })

        tracker.trackEvent(
            StatisticsEvent.SearchStart,
            mapOf(StatisticsParam.CustomParam("Search ID") to "42"),
            StatisticsProperty.Operation.Increment(StatisticsProperty.FlightsRequests),
        )

        val expected = listOf(
            StatisticsEvent.SearchStart to mapOf(StatisticsParam.CustomParam("Search ID") to "42", origin to "MOW"),
            StatisticsEvent.SearchSuccess to emptyMap(),
        )
        assertEquals(expected, first.events)
        assertEquals(expected, second.events)
        // The Increment operation reaches the delegates as the property name with delta 1,
        // separately from the events.
        assertEquals(listOf("Flights Requests" to 1), first.increments)
    }

    @Test
    fun `an interceptor that does not proceed drops the event, but not the property operation`() {
        tracker.addInterceptor(object : StatisticsInterceptor {
            // Returning without calling proceed means no event reaches the delegates.
            override fun intercept(chain: StatisticsInterceptor.Chain) = emptyMap<StatisticsEvent, Map<StatisticsParam, Any?>>()
        })
        tracker.trackEvent(
            StatisticsEvent.FlightsSession,
            operation = StatisticsProperty.Operation.Decrement(StatisticsProperty.FlightsSessions),
        )
        assertEquals(emptyList<Any>(), first.events)
        // The Decrement still arrives as delta -1, even though the event was dropped.
        assertEquals(listOf("Flights Sessions" to -1), first.increments)
    }

    @Test
    fun `properties that ask for it get the app prefix`() {
        // HotelsSessions gains the "Flights " prefix and Currency does not, and both are sent as
        // one map.
        tracker.setProperties(mapOf(StatisticsProperty.HotelsSessions to 3, StatisticsProperty.Currency to "usd"))
        assertEquals(listOf(mapOf("Flights Hotels Sessions" to 3, "Currency" to "usd")), second.properties)

        // With no app name, no prefix is added.
        CompositeTracker(delegates = arrayOf(first)).setProperty(StatisticsProperty.HotelsSessions, 1)
        assertEquals(mapOf("Hotels Sessions" to 1), first.properties.last())
    }
}
