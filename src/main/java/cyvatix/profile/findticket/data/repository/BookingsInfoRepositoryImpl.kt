/*
 * Fetches a user's bookings from the service together with the device token, maps the response to
 * domain bookings and runs the request on the IO scheduler.
 */
package cyvatix.profile.findticket.data.repository

import cyvatix.profile.findticket.data.service.BookingsInfoService
import cyvatix.profile.findticket.domain.model.Booking
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.source.DeviceDataProvider

class BookingsInfoRepositoryImpl(
        private val bookingsInfoService: BookingsInfoService,
        private val deviceDataProvider: DeviceDataProvider
) {
    fun getBookingsInfo(userId: Long): Single<List<Booking>> {
        // The token is read from deviceDataProvider when this method is called, not when the
        // Single is subscribed.
        return bookingsInfoService.getBookingsInfo(
                userId = userId,
                token = deviceDataProvider.token
        ).map { it.toDomainModel() }.onErrorResumeNext { error: Throwable -> Single.error(error) }
                .subscribeOn(Schedulers.io())
    }

    companion object
}
