/*
 * Holds one extra per passenger, flight and segment as sent in SsrSubmitEvent's "selected_ssr"
 * list, e.g.
 * {"passenger_index":0,"flight_index":0,"segment_index":1,"ssr_code":"baggage","ssr_value":…}.
 */
package cyvatix.flights.booking.assisted.statistics.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An extra chosen for a passenger, as reported. */
@Serializable
internal data class SsrParams(
    @SerialName("passenger_index")
    val passengerIndex: Int,
    @SerialName("flight_index")
    val flightIndex: Int,
    @SerialName("segment_index")
    val segmentIndex: Int,
    @SerialName("ssr_code")
    val ssrCode: SsrCode,
    @SerialName("ssr_value")
    val value: String,
) {
    /**
     * Also the ssr_code type of InsuranceParams and AdditionalServiceParams, written in lowercase
     * snake form.
     */
    @Serializable
    enum class SsrCode {
        @SerialName("baggage") BAGGAGE,
        @SerialName("hand_baggage") HAND_BAGGAGE,
        @SerialName("insurance") INSURANCE,
        @SerialName("additional_service") ADDITIONAL_SERVICE,
    }
}
