/*
 * Models the server's answer to adding extras. status is decoded first, and at most the matching
 * optional field is filled. A status or error code outside the listed serial names fails decoding,
 * since ignoreUnknownKeys skips keys, not enum values.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to adding extras; the field that goes with [status] is set. */
@Serializable
data class AddSsrResponse(
    val status: AddSsrStatusDto,
    val priceChange: RepriceResponse? = null,
    val addSsrError: AddSsrErrorDto? = null,
    val validationError: ValidationErrorDto? = null,
    val error: ErrorDto? = null,
) {
    /**
     * UNKNOWN is chosen only when the server sends "unknown", not for any other unlisted value.
     */
    @Serializable
    enum class AddSsrStatusDto {
        @SerialName("success") SUCCESS,
        @SerialName("price_change") PRICE_CHANGE,
        @SerialName("add_ssr_error") ADD_SSR_ERROR,
        @SerialName("validation_error") VALIDATION_ERROR,
        @SerialName("error") ERROR,
        @SerialName("unavailable") UNAVAILABLE,
        @SerialName("unknown") UNKNOWN,
    }

    /**
     * The JSON object keys are code names, such as "baggage", so each code holds one error.
     */
    @Serializable
    data class AddSsrErrorDto(
        val ssrToErrorCode: Map<AdditionalFeaturesDto.SsrCodeDto, AddSsrErrorCodeDto>,
    )

    /**
     * Lists the reasons one extra could not be added.
     */
    @Serializable
    enum class AddSsrErrorCodeDto {
        @SerialName("unavailable") UNAVAILABLE,
        @SerialName("not_match") NOT_MATCH,
        @SerialName("already_added") ALREADY_ADDED,
        @SerialName("invalid_value") INVALID_VALUE,
        @SerialName("price_changed") PRICE_CHANGED,
        @SerialName("request_error") REQUEST_ERROR,
        @SerialName("unknown") UNKNOWN,
    }

    /**
     * Both fields may be missing, and each then decodes as null.
     */
    @Serializable
    data class ValidationErrorDto(
        val message: String? = null,
        val field: String? = null,
    )
}
