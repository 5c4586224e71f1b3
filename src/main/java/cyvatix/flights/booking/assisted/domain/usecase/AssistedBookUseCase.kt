/*
 * Exposes the repository's book call as an injectable object that callers invoke like a function.
 */
package cyvatix.flights.booking.assisted.domain.usecase

import cyvatix.flights.booking.assisted.domain.model.BookParams
import cyvatix.flights.booking.assisted.domain.model.Response
import cyvatix.flights.booking.assisted.domain.repository.AssistedBookingRepository
import io.reactivex.Single
import javax.inject.Inject

/** Books the opened order [orderId] for the passengers and contacts of [bookParams]. */
class AssistedBookUseCase @Inject constructor(
    private val assistedBookingRepository: AssistedBookingRepository,
) {

    /**
     * Adds no mapping or scheduling, so the caller subscribes and handles each Response case
     * itself.
     */
    operator fun invoke(orderId: String, bookParams: BookParams): Single<Response<Unit>> =
        assistedBookingRepository.book(orderId, bookParams)
}
