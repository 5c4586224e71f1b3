/*
 * Turns payment-flow moments and combined add-SSR/pay responses into analytics events, all sent
 * through the one AssistedBookingStatistics it wraps. Screen and click methods each send a single
 * event built from their arguments. trackAddSsrPayResponseEvent splits a combined response into
 * per-request events for ADD_SSR and PAY, always sending the ADD_SSR event first. It does this
 * through private helpers that map result types to RequestStatus values. The class keeps no state
 * of its own.
 */
package cyvatix.flights.booking.assisted.payment.statistics

import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.domain.model.Price
import cyvatix.flights.booking.assisted.domain.model.RedirectToAgencySiteParams
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.domain.model.ThreeDSecureVerificationParams
import cyvatix.flights.booking.assisted.payment.usecase.AddSsrPayResponse
import cyvatix.flights.booking.assisted.payment.usecase.AddSsrPayResult
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.BookingStatusRequestFailedEvent
import cyvatix.flights.booking.assisted.statistics.event.BookingStatusRequestStatusEvent
import cyvatix.flights.booking.assisted.statistics.event.PaymentErrorShownEvent
import cyvatix.flights.booking.assisted.statistics.event.PaymentPageSubmitEvent
import cyvatix.flights.booking.assisted.statistics.event.PaymentPreAuthShownEvent
import cyvatix.flights.booking.assisted.statistics.event.PaymentThreeDsShownEvent
import cyvatix.flights.booking.assisted.statistics.event.PaymentThreeDsSubmitEvent
import cyvatix.flights.booking.assisted.statistics.event.StatusPageShownEvent
import cyvatix.flights.booking.assisted.statistics.param.Request
import cyvatix.flights.booking.assisted.statistics.param.RequestStatus

class PaymentStatistics(
    private val assistedBookingStatistics: AssistedBookingStatistics
) {

    /**
     * Sends PaymentPageSubmitEvent with the chosen payment system, which may be null, and the
     * selected SSRs.
     */
    fun trackSuccessPayClickedEvent(paymentSystem: PaymentSystem?, selectedSsr: List<Ssr>) {
        assistedBookingStatistics.trackEvent(
            PaymentPageSubmitEvent(
                paymentSystem = paymentSystem,
                selectedSsr = selectedSsr
            )
        )
    }

    /**
     * Records the redirect alert as PaymentPreAuthShownEvent, carrying the redirect parameters
     * unchanged.
     */
    fun trackShowRedirectToAgencySiteAlert(
        paymentSystem: PaymentSystem?,
        redirectToAgencySiteParams: RedirectToAgencySiteParams
    ) {
        assistedBookingStatistics.trackEvent(
            PaymentPreAuthShownEvent(
                paymentSystem = paymentSystem,
                redirectToAgencySiteParams = redirectToAgencySiteParams
            )
        )
    }

    /**
     * The 3-D Secure parameters are stored under the event's threeDSecureVerificationParams field.
     */
    fun trackOpenThreeDsPageEvent(
        paymentSystem: PaymentSystem?,
        threeDsParams: ThreeDSecureVerificationParams
    ) {
        assistedBookingStatistics.trackEvent(
            PaymentThreeDsShownEvent(
                paymentSystem = paymentSystem,
                threeDSecureVerificationParams = threeDsParams
            )
        )
    }

    fun trackThreeDsSubmitEvent(paymentSystem: PaymentSystem?) {
        assistedBookingStatistics.trackEvent(PaymentThreeDsSubmitEvent(paymentSystem))
    }

    /**
     * This method and trackPaymentErrorEvent both send PaymentErrorShownEvent, and only the
     * failure type passed in differs.
     */
    fun trackAddingSsrErrorEvent(paymentSystem: PaymentSystem?, failure: AddSsrResult.Failure) {
        assistedBookingStatistics.trackEvent(PaymentErrorShownEvent(paymentSystem, failure))
    }

    fun trackPaymentErrorEvent(paymentSystem: PaymentSystem?, failure: PayResult.Failure) {
        assistedBookingStatistics.trackEvent(PaymentErrorShownEvent(paymentSystem, failure))
    }

    fun trackOpenPaymentSuccessScreenEvent() {
        // StatusPageShownEvent is passed as an object, so this event carries no payment data.
        assistedBookingStatistics.trackEvent(StatusPageShownEvent)
    }

    /**
     * For example, a Success wrapping ThreeDSecureVerificationRequired sends ADD_SSR Success, then
     * PAY ThreeDs. A Success wrapping an add-SSR failure sends only the ADD_SSR status for that
     * failure, with no PAY event. A response-level AddSsrFailure sends one ADD_SSR failed event. A
     * response-level PayFailure sends ADD_SSR Success, then a PAY failed event.
     */
    fun trackAddSsrPayResponseEvent(response: AddSsrPayResponse) {
        when (response) {
            is AddSsrPayResponse.Success -> when (response.result) {
                is AddSsrPayResult.Success -> {
                    // The combined result holds no separate add-SSR outcome here, so
                    // AddSsrResult.Success is supplied to record that step as succeeded.
                    trackAddSsrResponseSuccessEvent(AddSsrResult.Success)
                    // The PayResult is rebuilt from the combined result's fields so the shared pay
                    // mapping below can convert it.
                    trackPayResponseSuccessEvent(PayResult.Success(response.result.bookingReference))
                }
                is AddSsrPayResult.RedirectToAgencySiteRequired -> {
                    trackAddSsrResponseSuccessEvent(AddSsrResult.Success)
                    trackPayResponseSuccessEvent(PayResult.RedirectToAgencySiteRequired(response.result.params))
                }
                is AddSsrPayResult.ThreeDSecureVerificationRequired -> {
                    trackAddSsrResponseSuccessEvent(AddSsrResult.Success)
                    trackPayResponseSuccessEvent(PayResult.ThreeDSecureVerificationRequired(response.result.params))
                }
                is AddSsrPayResult.Failure.AddSsrFailure -> {
                    // Despite the helper's name, the failure becomes an error status such as
                    // PriceChange or ValidationError on a status event.
                    trackAddSsrResponseSuccessEvent(response.result.failure)
                }
                is AddSsrPayResult.Failure.PayFailure -> {
                    trackAddSsrResponseSuccessEvent(AddSsrResult.Success)
                    trackPayResponseSuccessEvent(response.result.failure)
                }
            }
            is AddSsrPayResponse.Failure.AddSsrFailure -> trackAddSsrResponseFailedEvent(response.failure)
            is AddSsrPayResponse.Failure.PayFailure -> {
                trackAddSsrResponseSuccessEvent(AddSsrResult.Success)
                trackPayResponseFailedEvent(response.failure)
            }
        }
    }

    /**
     * Maps an add-SSR result to a RequestStatus and sends it as a status event for ADD_SSR. Failed
     * results still come here as statuses, while failures of the whole response go to
     * trackAddSsrResponseFailedEvent. A price change is reported as a Price built from the
     * tariff's currency and total amount.
     */
    private fun trackAddSsrResponseSuccessEvent(result: AddSsrResult) {
        val status: RequestStatus = when (result) {
            AddSsrResult.Success -> RequestStatus.Success
            is AddSsrResult.Failure.PriceChanged -> RequestStatus.PriceChange(
                Price(result.tariffPaymentInfo.currency, result.tariffPaymentInfo.totalAmount)
            )
            is AddSsrResult.Failure.AddSsrError -> RequestStatus.AddSsrError(result.ssrToErrorCode)
            is AddSsrResult.Failure.ValidationError -> RequestStatus.ValidationError(result.field, result.message)
            is AddSsrResult.Failure.GenericError -> RequestStatus.Error(result.message)
            // Singleton results are matched by equality, without is.
            AddSsrResult.Failure.NotAvailableError -> RequestStatus.Unavailable
            AddSsrResult.Failure.UnknownError -> RequestStatus.Unknown
        }
        assistedBookingStatistics.trackEvent(
            BookingStatusRequestStatusEvent(
                request = Request.ADD_SSR,
                status = status
            )
        )
    }

    /**
     * Carries the raw Response.Failure instead of a RequestStatus, so no mapping is applied.
     */
    private fun trackAddSsrResponseFailedEvent(result: Response.Failure) {
        assistedBookingStatistics.trackEvent(
            BookingStatusRequestFailedEvent(
                request = Request.ADD_SSR,
                failure = result
            )
        )
    }

    private fun trackPayResponseSuccessEvent(result: PayResult) {
        // This when has no else branch, so a new PayResult subtype must be given a status here
        // before the code compiles.
        val status: RequestStatus = when (result) {
            is PayResult.Success -> RequestStatus.Success
            is PayResult.ThreeDSecureVerificationRequired -> RequestStatus.ThreeDs
            is PayResult.RedirectToAgencySiteRequired -> RequestStatus.GoToAgentSite(result.params.reason)
            is PayResult.Failure.PriceChanged -> RequestStatus.PriceChange(
                Price(result.tariffPaymentInfo.currency, result.tariffPaymentInfo.totalAmount)
            )
            is PayResult.Failure.PaymentUnknownError -> RequestStatus.PaymentUnknown
            PayResult.Failure.PaymentError -> RequestStatus.PaymentError
            is PayResult.Failure.AddSsrError -> RequestStatus.AddSsrError(result.ssrToErrorCode)
            is PayResult.Failure.ValidationError -> RequestStatus.ValidationError(result.field, result.message)
            is PayResult.Failure.GenericError -> RequestStatus.Error(result.message)
            PayResult.Failure.NotAvailableError -> RequestStatus.Unavailable
            PayResult.Failure.UnknownError -> RequestStatus.Unknown
        }
        // Uses the same event type as the add-SSR helper, told apart by Request.PAY.
        assistedBookingStatistics.trackEvent(
            BookingStatusRequestStatusEvent(
                request = Request.PAY,
                status = status
            )
        )
    }

    /**
     * Used only for response-level pay failures, after the add-SSR step has been logged as
     * succeeded.
     */
    private fun trackPayResponseFailedEvent(result: Response.Failure) {
        assistedBookingStatistics.trackEvent(
            BookingStatusRequestFailedEvent(
                request = Request.PAY,
                failure = result
            )
        )
    }
}
