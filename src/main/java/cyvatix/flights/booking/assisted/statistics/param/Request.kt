/*
 * Identifies the server request in BookingStatusRequestStatusEvent, sent as e.g. "add_ssr" for
 * ADD_SSR.
 */
package cyvatix.flights.booking.assisted.statistics.param

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The booking server's requests. */
@Serializable
enum class Request {
    @SerialName("init") INIT,
    @SerialName("book") BOOK,
    @SerialName("add_ssr") ADD_SSR,
    @SerialName("pay") PAY,
}
