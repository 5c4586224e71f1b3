package cyvatix.flights.booking.assisted.payment.usecase

import cyvatix.flights.booking.assisted.domain.model.Response

/**
 * Adding the chosen extras and then paying: the server's [Success] answer, or the request that got
 * no answer ([Failure.AddSsrFailure] means paying was never tried).
 */
sealed class AddSsrPayResponse {
    data class Success(val result: AddSsrPayResult) : AddSsrPayResponse()

    sealed class Failure : AddSsrPayResponse() {
        data class AddSsrFailure(val failure: Response.Failure) : Failure()
        data class PayFailure(val failure: Response.Failure) : Failure()
    }
}
