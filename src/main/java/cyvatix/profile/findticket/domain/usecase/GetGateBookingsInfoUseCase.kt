/*
 * Passes a gate id to the bookings info repository and returns its Single of bookings unchanged.
 */
package cyvatix.profile.findticket.domain.usecase

import cyvatix.profile.findticket.data.repository.BookingsInfoRepositoryImpl
import cyvatix.profile.findticket.domain.model.Booking
import io.reactivex.Single

class GetGateBookingsInfoUseCase(
    private val bookingsInfoRepository: BookingsInfoRepositoryImpl
) {
    operator fun invoke(gateId: Long): Single<List<Booking>> =
        bookingsInfoRepository.getBookingsInfo(gateId)
}
