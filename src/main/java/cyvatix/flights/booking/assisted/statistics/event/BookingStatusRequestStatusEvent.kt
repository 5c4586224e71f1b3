/*
 * Builds the parameters of one event per answered server request: the request's serial name, the
 * status's reported name, and the details that some status subtypes carry. It sends them with
 * Snowplow data for action "status", component "booking" and screen "request", with analytics off.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.statistics.param.Request
import cyvatix.flights.booking.assisted.statistics.param.RequestStatus
import cyvatix.flights.booking.assisted.statistics.param.serialName

/** The server answered [request] with [status]. */
class BookingStatusRequestStatusEvent(
    request: Request,
    status: RequestStatus,
) : AssistedBookingEvent(
    analytics = false,
    parameters = buildMap {
        set("request", request.serialName())
        set("status", status.name)
        /**
         * Only five subtypes add keys; objects such as Success or ThreeDs fall to else and send
         * just request and status. A null message, field or reason is still put in as a null
         * value. For AddSsrError the value is itself a map, e.g. BAGGAGE with some error code
         * becomes "baggage" to that code's lowercased name.
         */
        when (status) {
            is RequestStatus.Error -> set("error_message", status.message)
            is RequestStatus.PriceChange -> {
                set("price", status.price.value)
                set("currency", status.price.currencyCode)
            }
            is RequestStatus.AddSsrError -> set(
                "ssr_errors",
                status.ssrToErrorCode.entries.associate { (code, error) -> code.name.lowercase() to error.name.lowercase() }
            )
            is RequestStatus.ValidationError -> {
                set("error_field", status.field)
                set("error_message", status.message)
            }
            is RequestStatus.GoToAgentSite -> set("reason", status.reason)
            else -> Unit
        }
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "status",
        component = "booking",
        screen = "request",
    )
)
