/*
 * Chains two repository calls into one Single. The extras request runs first, and the pay request
 * runs only after the extras are accepted. Transport failures come out as
 * AddSsrPayResponse.Failure, while anything the server answered, including a refusal, comes out as
 * AddSsrPayResponse.Success wrapping an AddSsrPayResult.
 */
package cyvatix.flights.booking.assisted.payment.usecase

import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.PayParams
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.domain.repository.AssistedBookingRepository
import io.reactivex.Single
import javax.inject.Inject

/** Adds the chosen extras to order [orderId] (when there are any), then pays; paying waits for the extras. */
class AddSsrPayUseCase @Inject constructor(
    private val repository: AssistedBookingRepository,
) {

    operator fun invoke(orderId: String, ssr: List<Ssr>, payParams: PayParams): Single<AddSsrPayResponse> {
        // An empty list makes no request and counts as accepted, so the flow goes straight to
        // paying.
        val addSsr: Single<Response<AddSsrResult>> =
            if (ssr.isEmpty()) Single.just(Response.Success(AddSsrResult.Success)) else repository.addSsr(orderId, ssr)
        // The pay Single is built inside flatMap, so it is subscribed only after addSsr emits. A
        // Response.Failure here maps to Failure.AddSsrFailure, and the server's own
        // AddSsrResult.Failure maps to Success(AddSsrPayResult.Failure.AddSsrFailure).
        return addSsr.flatMap { addSsrResponse ->
            when (addSsrResponse) {
                is Response.Failure -> Single.just(AddSsrPayResponse.Failure.AddSsrFailure(addSsrResponse))
                is Response.Success -> when (val addSsrResult = addSsrResponse.result) {
                    is AddSsrResult.Failure -> Single.just(
                        AddSsrPayResponse.Success(AddSsrPayResult.Failure.AddSsrFailure(addSsrResult))
                    )
                    AddSsrResult.Success -> repository.pay(orderId, payParams).map(::payResponse)
                }
            }
        }
    }

    /**
     * Maps each PayResult case one-to-one. For example,
     * Response.Success(PayResult.ThreeDSecureVerificationRequired(p)) becomes
     * AddSsrPayResponse.Success(AddSsrPayResult.ThreeDSecureVerificationRequired(p)), and a
     * Response.Failure becomes Failure.PayFailure.
     */
    private fun payResponse(response: Response<PayResult>): AddSsrPayResponse = when (response) {
        is Response.Failure -> AddSsrPayResponse.Failure.PayFailure(response)
        is Response.Success -> AddSsrPayResponse.Success(
            when (val result = response.result) {
                is PayResult.Success -> AddSsrPayResult.Success(result.bookingReference)
                is PayResult.ThreeDSecureVerificationRequired -> AddSsrPayResult.ThreeDSecureVerificationRequired(result.params)
                is PayResult.RedirectToAgencySiteRequired -> AddSsrPayResult.RedirectToAgencySiteRequired(result.params)
                is PayResult.Failure -> AddSsrPayResult.Failure.PayFailure(result)
            }
        )
    }
}
