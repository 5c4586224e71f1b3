/*
 * Outcome of adding extras to an order: success, or one failure kind per problem the server
 * reports.
 */
package cyvatix.flights.booking.assisted.domain.model

sealed class AddSsrResult {
    object Success : AddSsrResult()

    sealed class Failure : AddSsrResult() {
        /**
         * Carries the order's new price.
         */
        data class PriceChanged(val tariffPaymentInfo: AssistedBookingInitData.TariffPaymentInfo) : Failure()
        /**
         * Holds an error code for each kind of extra that failed, keyed by SsrCode.
         */
        data class AddSsrError(val ssrToErrorCode: Map<AdditionalFeatures.SsrCode, AddSsrErrorCode>) : Failure()
        data class ValidationError(val message: String?, val field: String?) : Failure()
        data class GenericError(val message: String?) : Failure()
        object NotAvailableError : Failure()
        object UnknownError : Failure()
    }

    enum class AddSsrErrorCode { UNAVAILABLE, NOT_MATCH, ALREADY_ADDED, INVALID_VALUE, PRICE_CHANGED, REQUEST_ERROR, UNKNOWN }
}
