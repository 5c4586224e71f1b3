/*
 * Models request outcomes for BookingStatusRequestStatusEvent. Each subtype fixes its reported
 * name, and only the data classes carry details, which that event adds as extra keys.
 */
package cyvatix.flights.booking.assisted.statistics.param

import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.Price

/** What a booking request answered, as reported: [name] plus the details of some answers. */
sealed class RequestStatus(val name: String) {
    object Success : RequestStatus("success")
    /**
     * message may be null; it is then sent as a null error_message.
     */
    data class Error(val message: String?) : RequestStatus("error")
    object Unavailable : RequestStatus("unavailable")
    object Unknown : RequestStatus("unknown")
    data class PriceChange(val price: Price) : RequestStatus("price_change")
    /**
     * Keyed by SSR code; the event lowercases both the codes and the error codes.
     */
    data class AddSsrError(
        val ssrToErrorCode: Map<AdditionalFeatures.SsrCode, AddSsrResult.AddSsrErrorCode>,
    ) : RequestStatus("add_ssr_error")
    data class ValidationError(val field: String?, val message: String?) : RequestStatus("validation_error")
    /**
     * Reported as "3ds", which is not the object's name lowercased.
     */
    object ThreeDs : RequestStatus("3ds")
    data class GoToAgentSite(val reason: String?) : RequestStatus("go_to_agent_site")
    object PaymentUnknown : RequestStatus("payment_unknown")
    object PaymentError : RequestStatus("payment_error")
}
