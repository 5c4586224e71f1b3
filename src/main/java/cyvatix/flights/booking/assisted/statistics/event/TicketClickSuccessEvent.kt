/*
 * Builds the Snowplow "Ticket Click Success" event for the "mobile_app" component, with analytics
 * = false, describing a click on a gate.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData

/**
 * The keys are title-case with spaces, unlike the snake_case keys of the other events. Click Gate
 * Type is always the fixed value "native-assisted".
 */
class TicketClickSuccessEvent(
    clickId: String,
    gateId: Int,
    gateName: String,
) : AssistedBookingEvent(
    analytics = false,
    parameters = buildMap {
        set("Click ID", clickId)
        set("Click Gate ID", gateId)
        set("Click Gate Name", gateName)
        set("Click Gate Type", "native-assisted")
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "Ticket Click Success",
        component = "mobile_app",
    )
)
