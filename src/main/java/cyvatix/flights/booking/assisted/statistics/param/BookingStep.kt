/*
 * Names the booking steps reported as "add_ssr" and "pay".
 */
package cyvatix.flights.booking.assisted.statistics.param

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BookingStep {
    @SerialName("add_ssr") ADD_SSR,
    @SerialName("pay") PAY,
}
