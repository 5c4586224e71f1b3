/*
 * Domain outcome of paying for an order. Success carries the booking reference. The two Required
 * cases mean payment continues elsewhere, through 3-D Secure or on the agency's site. Failure
 * subclasses cover a price change, payment errors, failed extras, validation and general errors.
 */
package cyvatix.flights.booking.assisted.domain.model

sealed class PayResult {
    data class Success(val bookingReference: String) : PayResult()
    data class ThreeDSecureVerificationRequired(val params: ThreeDSecureVerificationParams) : PayResult()
    data class RedirectToAgencySiteRequired(val params: RedirectToAgencySiteParams) : PayResult()

    sealed class Failure : PayResult() {
        /**
         * Carries the order's new price after the server repriced it.
         */
        data class PriceChanged(val tariffPaymentInfo: AssistedBookingInitData.TariffPaymentInfo) : Failure()
        data class PaymentUnknownError(val message: String?) : Failure()
        object PaymentError : Failure()
        /**
         * Holds an error code for each kind of extra that could not be added.
         */
        data class AddSsrError(val ssrToErrorCode: Map<AdditionalFeatures.SsrCode, AddSsrResult.AddSsrErrorCode>) : Failure()
        data class ValidationError(val message: String?, val field: String?) : Failure()
        data class GenericError(val message: String?) : Failure()
        object NotAvailableError : Failure()
        object UnknownError : Failure()
    }
}
