/*
 * Builds the Snowplow-only event for a request that got no answer, tagged with the request's
 * serial name. The error fields depend on the kind of failure.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.statistics.param.Request
import cyvatix.flights.booking.assisted.statistics.param.serialName

/** [request] got no answer from the server: an HTTP error or no connection. */
class BookingStatusRequestFailedEvent(
    request: Request,
    failure: Response.Failure,
) : AssistedBookingEvent(
    analytics = false,
    parameters = buildMap {
        set("request", request.serialName())
        /**
         * For an HTTP failure, the event sends error_type "http", http_code and the server
         * message. For a network failure, it sends error_type "network" and the error's
         * toString(), with no http_code key. For example, a 500 sends error_type=http and
         * http_code=500.
         */
        when (failure) {
            is Response.Failure.HttpError -> {
                set("error_type", "http")
                set("http_code", failure.code)
                set("error_message", failure.message)
            }
            is Response.Failure.NetworkError -> {
                set("error_type", "network")
                set("error_message", failure.error.toString())
            }
        }
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "failed",
        component = "booking",
        screen = "request",
    )
)
