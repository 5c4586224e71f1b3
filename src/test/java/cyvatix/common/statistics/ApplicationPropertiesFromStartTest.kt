/*
 * Replaces the Snowplow tracker's emitter with one whose event store only collects payloads, sends
 * an app statistics event, and waits for the event to be stored. It then decodes each payload's
 * contexts and looks for the flights token from the user identification preferences. The store
 * offers nothing to emit and reports a size of zero. tearDown restores the app's original emitter
 * after the test.
 */
package cyvatix.common.statistics

import android.net.ConnectivityManager
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.EmitterEvent
import com.snowplowanalytics.snowplow.tracker.payload.Payload
import com.snowplowanalytics.snowplow.tracker.storage.EventStore
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.di.AppComponent

/** The app's start sets the application's properties on its statistics tracker, whose Snowplow events then carry them. */
@RunWith(RobolectricTestRunner::class)
class ApplicationPropertiesFromStartTest {

    /**
     * This is the shared Snowplow tracker, and its original emitter is kept here so tearDown can
     * restore it.
     */
    private val snowplow = Tracker.instance()
    private val appEmitter = snowplow.emitter

    @After
    fun tearDown() {
        snowplow.emitter = appEmitter
    }

    @Test
    fun `the start sets the flights token, which goes out with the next event`() {
        // Offline: Snowplow's mobile context can't read Robolectric's default network, which has no type name.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Payloads may be added from another thread while the loop below reads the list, so a
        // copy-on-write list lets both sides use it without locking.
        val stored = CopyOnWriteArrayList<Payload>()
        snowplow.emitter = Emitter.EmitterBuilder("localhost", RuntimeEnvironment.getApplication()).eventStore(object : EventStore {
            override fun add(payload: Payload) { stored += payload }
            override fun removeEvent(id: Long) = true
            override fun removeEvents(ids: List<Long>) = true
            override fun removeAllEvents() = true
            override fun getSize() = 0L
            override fun getEmittableEvents(queryLimit: Int) = emptyList<EmitterEvent>()
        }).build()

        AppComponent.get().asAppStatistics().sendProfileDeleteEvent()
        // Polls every 20 ms for up to 10 seconds. If nothing arrives, the assertion below fails
        // and prints the empty contexts list as its message.
        val deadline = System.currentTimeMillis() + 10_000
        while (stored.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // The event's contexts (base64 JSON) hold the user properties that were set before it.
        val contexts = stored.mapNotNull { payload -> payload.map["cx"] as String? }.map { cx ->
            String(Base64.getUrlDecoder().decode(cx.replace('+', '-').replace('/', '_').trimEnd('=')))
        }
        val token = AppComponent.get().userIdentificationPrefs().token
        // The token must appear as an exact JSON key-and-value pair inside at least one decoded
        // context.
        assertTrue(contexts.toString(), contexts.any { it.contains("\"Flights Token\":\"$token\"") })
    }
}
