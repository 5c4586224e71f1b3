/*
 * Models what adding the extras and then paying came to once the server answered. It is a booking
 * reference, a 3-D Secure check or agency-site redirect still needed, or a failure tagged by its
 * step.
 */
package cyvatix.flights.booking.assisted.payment.usecase

import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.RedirectToAgencySiteParams
import cyvatix.flights.booking.assisted.domain.model.ThreeDSecureVerificationParams

/** What adding the extras and paying came to; [Failure.AddSsrFailure] means paying was never tried. */
sealed class AddSsrPayResult {
    data class Success(val bookingReference: String) : AddSsrPayResult()
    data class ThreeDSecureVerificationRequired(val params: ThreeDSecureVerificationParams) : AddSsrPayResult()
    data class RedirectToAgencySiteRequired(val params: RedirectToAgencySiteParams) : AddSsrPayResult()

    /**
     * Each failure wraps the server's own failure model for its step, so a rejected extra and a
     * rejected payment can't be mixed up.
     */
    sealed class Failure : AddSsrPayResult() {
        data class AddSsrFailure(val failure: AddSsrResult.Failure) : Failure()
        data class PayFailure(val failure: PayResult.Failure) : Failure()
    }
}
