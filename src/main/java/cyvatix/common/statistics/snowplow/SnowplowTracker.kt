/*
 * Sends analytics events to a Snowplow tracker. The constructor is private, so instances come from
 * the companion's create. offerEvent takes the event's Snowplow data, renames its parameters
 * through mapCommonParam and passes them to trackEvent. trackEvent sends one structured event with
 * two self-describing contexts: the parameters, and the properties gathered by offerProperties
 * since the previous event. The properties map is the only state shared between calls, and it may
 * be filled and drained from different threads. setUserId writes straight to the tracker's
 * subject, so it affects events tracked after the call.
 */
package cyvatix.common.statistics.snowplow

import android.app.Application

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.TrackerDelegate
import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.common.statistics.api.mapCommonParam

import com.snowplowanalytics.snowplow.tracker.DevicePlatforms
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.HttpMethod
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.events.Structured
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.utils.LogLevel

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

import timber.log.Timber

class SnowplowTracker private constructor(private val tracker: Tracker, private val isLogEnabled: Boolean) : TrackerDelegate {

    /**
     * Synchronized so that offerProperties and trackEvent can use it from different threads. A
     * later put for the same key replaces the earlier value until the next event drains the map.
     */
    private val properties: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap())

    override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
        // Matches on the exact class, so a subclass of Snowplow would not be picked. With no
        // match, the let block never runs and the event is dropped without any log.
        val snowplowData = event.trackingSystemData.firstOrNull { it.javaClass == TrackingSystemData.Snowplow::class.java } as? TrackingSystemData.Snowplow
        snowplowData?.let {
            // Params whose key mapCommonParam maps to null are dropped. If two keys map to the
            // same name, toMap keeps the later one.
            val mappedParams = params
                .map { (k, v) -> mapCommonParam(k)?.to(v) }
                .filterNotNull()
                .toMap()

            trackEvent(
                snowplowData.action,
                snowplowData.category,
                snowplowData.label,
                mappedParams
            )
        }
    }

    override fun offerIncrementProperty(property: String, value: Int) {
        super.offerIncrementProperty(property, value)
    }

    override fun setUserId(id: String) {
        tracker.subject.setUserId(id)
    }

    override fun offerProperties(properties: Map<String, Any?>) {
        if (isLogEnabled) Timber.d("set properties: $properties")
        this.properties.putAll(properties)
    }

    private fun trackEvent(action: String, category: String, label: String?, params: Map<String, Any?>) {
        if (isLogEnabled) {
            Timber.d("track event: $action, category: $category, label: $label, with params: $params, with properties: $properties")
        }
        val eventSHJ = SelfDescribingJson("event", params)
        // A copy: the tracker reads the context later, on its own thread, after the map is cleared. It is taken and the
        // map cleared under one hold of the map's lock, as offerProperties may write the map from another thread meanwhile.
        // Cleared for every event, so each offered property goes out once, with the first event that follows it.
        val userProperties = SelfDescribingJson("user", synchronized(properties) { properties.toMap().also { properties.clear() } })
        val event = Structured.builder()
            .category(category)
            .action(action)

        label?.let(event::label)

        tracker.track(event.customContext(listOf(eventSHJ, userProperties)).build())
    }

    companion object {
        fun create(application: Application, isDebug: Boolean, isLogEnabled: Boolean): SnowplowTracker =
            SnowplowTracker(initTracker(application, isDebug), isLogEnabled)

        private fun initTracker(application: Application, isDebug: Boolean): Tracker {
            // Debug builds send to the beta collector. Both choices send events by POST over
            // HTTPS.
            val endpoint = if (isDebug) "sp.beta.tracker.example" else "sp.tracker.example"
            val emitter = Emitter.EmitterBuilder(endpoint, application)
                .method(HttpMethod.POST)
                .security(RequestSecurity.HTTPS)
                .build()
            // Sessions are checked every 300 seconds and time out after 3600 seconds, both in the
            // foreground and in the background. Library logging is on only when isDebug is set.
            val trackerConfig = Tracker.TrackerBuilder(emitter, "", "android.${application.packageName}", application)
                .applicationContext(true)
                .mobileContext(true)
                .sessionContext(true)
                .sessionCheckInterval(TimeUnit.MINUTES.toSeconds(5))
                .foregroundTimeout(TimeUnit.MINUTES.toSeconds(60))
                .backgroundTimeout(TimeUnit.MINUTES.toSeconds(60))
                .subject(Subject.SubjectBuilder().build())
                .level(if (isDebug) LogLevel.DEBUG else LogLevel.OFF)
                .platform(DevicePlatforms.Mobile)
                .build()
            return Tracker.init(trackerConfig)
        }
    }
}
