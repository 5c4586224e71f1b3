/*
 * Turns the server's payment answer into a PayResult by switching on status and reading the field
 * that status pairs with. The when has no else branch, so a new PayStatusDto constant will not
 * compile until it is mapped here. Only success, 3-D Secure, agency redirect, price change and SSR
 * error insist on their field; the others accept it missing.
 */
package cyvatix.flights.booking.assisted.data.internal.mapper

import cyvatix.flights.booking.assisted.data.api.model.PayResponse
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.RedirectToAgencySiteParams
import cyvatix.flights.booking.assisted.domain.model.ThreeDSecureVerificationParams

internal object PayResultMapper {

    /** A status without the field that goes with it throws IllegalStateException. */
    fun PayResult(response: PayResponse): PayResult = when (response.status) {
        PayResponse.PayStatusDto.SUCCESS -> PayResult.Success(checkNotNull(response.bookingReference))
        PayResponse.PayStatusDto.THREE_DS ->
            PayResult.ThreeDSecureVerificationRequired(ThreeDSecureVerificationParams(checkNotNull(response.threeDsUrl)))
        PayResponse.PayStatusDto.REDIRECT_TO_AGENCY -> checkNotNull(response.redirect).let {
            PayResult.RedirectToAgencySiteRequired(RedirectToAgencySiteParams(it.url, it.reason))
        }
        // The new price takes its currency and total amount from the reprice payload.
        PayResponse.PayStatusDto.PRICE_CHANGE ->
            PayResult.Failure.PriceChanged(TariffPaymentInfoMapper.TariffPaymentInfo(checkNotNull(response.priceChange)))
        PayResponse.PayStatusDto.PAYMENT_ERROR -> PayResult.Failure.PaymentError
        // The error object is optional here, so a missing one gives a null message, not an
        // exception; ERROR below behaves the same way.
        PayResponse.PayStatusDto.PAYMENT_UNKNOWN -> PayResult.Failure.PaymentUnknownError(response.error?.message)
        // Of the converted SSR error, only its map of error codes by SSR kind is kept.
        PayResponse.PayStatusDto.ADD_SSR_ERROR ->
            PayResult.Failure.AddSsrError(AddSsrResultMapper.AddSsrError(checkNotNull(response.addSsrError)).ssrToErrorCode)
        // A missing validationError leaves both message and field null.
        PayResponse.PayStatusDto.VALIDATION_ERROR ->
            PayResult.Failure.ValidationError(response.validationError?.message, response.validationError?.field)
        PayResponse.PayStatusDto.ERROR -> PayResult.Failure.GenericError(response.error?.message)
        PayResponse.PayStatusDto.UNAVAILABLE -> PayResult.Failure.NotAvailableError
        PayResponse.PayStatusDto.UNKNOWN -> PayResult.Failure.UnknownError
    }
}
