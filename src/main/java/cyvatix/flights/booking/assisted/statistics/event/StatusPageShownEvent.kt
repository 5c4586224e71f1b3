package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData

/** The payment-success page opened. */
object StatusPageShownEvent : AssistedBookingEvent(
    analytics = true,
    parameters = emptyMap(),
    trackingSystem = TrackingSystemData.Snowplow(
        action = "shown",
        component = "status",
        screen = "page",
    )
)
