/*
 * Adapts statistics events to FirebaseAnalytics. The base class's offerEvent calls getEventName
 * and processParam here, then trackEvent logs the result as a Bundle. Events without Firebase
 * tracking data never reach Firebase, and neither do parameters without a key mapping.
 */
package cyvatix.common.statistics.firebase

import android.app.Application
import android.os.Bundle
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.TrackerDelegateImpl
import cyvatix.common.statistics.api.TrackingSystemData
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class FirebaseTracker private constructor(
    private val firebase: FirebaseAnalytics,
) : TrackerDelegateImpl(
    TrackingSystemData.Firebase::class.java
) {
    companion object {
        /**
         * The only way to build an instance, since the constructor is private; the analytics
         * object is obtained from the application.
         */
        fun create(application: Application): FirebaseTracker {
            return FirebaseTracker(FirebaseAnalytics.getInstance(application))
        }
    }

    override fun getEventName(event: StatisticsEvent): String? {
        // Takes the first entry whose runtime class is exactly TrackingSystemData.Firebase, so a
        // subclass of it would not match. No match yields null, and offerEvent then skips the
        // event.
        return (event.trackingSystemData.find {
            it::class.java == TrackingSystemData.Firebase::class.java
        })?.let {
            return (it as TrackingSystemData.Firebase).name
        }
    }

    override fun processParam(param: StatisticsParam): String? {
        // Parameters not listed here fall to else and return null, so they are left out of the
        // logged event.
        return when (param) {
            StatisticsParam.Origin -> "origin"
            StatisticsParam.Destination -> "destination"
            StatisticsParam.Nights -> "number_of_nights"
            StatisticsParam.CheckInDate -> "start_date"
            StatisticsParam.CheckOutDate -> "end_date"
            StatisticsParam.Passengers -> "number_of_passengers"
            StatisticsParam.TravelClass -> "travel_class"
            StatisticsParam.ContentId -> "item_id"
            StatisticsParam.ContentType -> "content_type"
            StatisticsParam.BuildVersion -> "Build_version"
            StatisticsParam.Marker -> "Marker"
            StatisticsParam.LaunchMethod -> "Launch method"
            StatisticsParam.Link -> "Link"
            else -> null
        }
    }

    override fun trackEvent(name: String, params: Map<String, Any?>) {
        Timber.d("track event: $name, with params: $params")
        firebase.logEvent(name, params.paramsToBundle())
    }

    override fun setUserId(id: String) {
        firebase.setUserId(id)
    }

    private fun Map<String, Any?>.paramsToBundle(): Bundle {
        // Null values are skipped. Every other value is stored as its toString() text, so numbers
        // and booleans arrive in Firebase as strings.
        return Bundle().apply {
            forEach { param ->
                param.value?.let {
                    putString(param.key, param.value.toString())
                }
            }
        }
    }
}
