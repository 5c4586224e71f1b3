/*
 * A serializable record of extra baggage tied to a segment and a passenger index, with the listed
 * snake_case JSON names.
 */
package cyvatix.flights.booking.assisted.statistics.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AdditionalBaggageParams(
    @SerialName("ssr_value")
    val value: String,
    @SerialName("segment_index")
    val segmentIndex: Int,
    @SerialName("passenger_index")
    val passengerIndex: Int,
    val prices: List<Double>
)
