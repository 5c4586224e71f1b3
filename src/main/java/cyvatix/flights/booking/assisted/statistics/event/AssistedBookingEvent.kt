package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData

/**
 * A booking event: sent to Snowplow as [trackingSystem] with [parameters], and to the app's
 * analytics too when [analytics] is true.
 */
abstract class AssistedBookingEvent(
    val analytics: Boolean,
    val parameters: Map<String, Any?>,
    val trackingSystem: TrackingSystemData.Snowplow,
)
