/*
 * Forms the request body for adding extras, where each item names a passenger, flight and segment
 * by index, the extra's code and its value.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AddSsrParamsDto(val ssr: List<SsrDto>) {
    @Serializable
    data class SsrDto(
        val passengerIndex: Int,
        val flightIndex: Int,
        val segmentIndex: Int,
        val code: AdditionalFeaturesDto.SsrCodeDto,
        val value: String,
    )
}
