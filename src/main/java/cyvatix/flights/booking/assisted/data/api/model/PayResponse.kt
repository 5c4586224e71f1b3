/*
 * Decodes the server's answer to a payment. The status names which one of the optional fields
 * holds the outcome, and PayResultMapper reads that pair to build a PayResult.
 */
package cyvatix.flights.booking.assisted.data.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to paying; the field that goes with [status] is set. */
@Serializable
data class PayResponse(
    val status: PayStatusDto,
    val bookingReference: String? = null,
    val threeDsUrl: String? = null,
    val redirect: RedirectDto? = null,
    val priceChange: RepriceResponse? = null,
    val addSsrError: AddSsrResponse.AddSsrErrorDto? = null,
    val validationError: AddSsrResponse.ValidationErrorDto? = null,
    val error: ErrorDto? = null,
) {
    /**
     * Wire strings are snake_case, so "three_ds" decodes to THREE_DS. With no default on status,
     * an unlisted string fails decoding.
     */
    @Serializable
    enum class PayStatusDto {
        @SerialName("success") SUCCESS,
        @SerialName("three_ds") THREE_DS,
        @SerialName("redirect_to_agency") REDIRECT_TO_AGENCY,
        @SerialName("price_change") PRICE_CHANGE,
        @SerialName("payment_error") PAYMENT_ERROR,
        @SerialName("payment_unknown") PAYMENT_UNKNOWN,
        @SerialName("add_ssr_error") ADD_SSR_ERROR,
        @SerialName("validation_error") VALIDATION_ERROR,
        @SerialName("error") ERROR,
        @SerialName("unavailable") UNAVAILABLE,
        @SerialName("unknown") UNKNOWN,
    }

    /**
     * url is where the user continues; reason may be absent.
     */
    @Serializable
    data class RedirectDto(
        val url: String,
        val reason: String? = null,
    )
}
