/*
 * Outcome of opening an order: the order's data on success, or one of three failure kinds.
 */
package cyvatix.flights.booking.assisted.domain.model

sealed class InitResult {
    data class Success(val initData: AssistedBookingInitData) : InitResult()

    sealed class Failure : InitResult() {
        /**
         * Carries the server's error message, which may be null.
         */
        data class GenericError(val message: String?) : Failure()
        object NotAvailableError : Failure()
        object UnknownError : Failure()
    }
}
