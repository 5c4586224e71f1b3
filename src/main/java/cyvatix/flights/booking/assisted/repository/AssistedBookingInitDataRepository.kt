package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData

/** Holds the opened order for the screens of one booking. */
class AssistedBookingInitDataRepository {

    @Volatile
    private var initData: AssistedBookingInitData? = null

    /** Throws IllegalStateException before the order is opened. */
    fun getInitData(): AssistedBookingInitData = checkNotNull(initData) { "The order is not opened" }

    fun setInitData(initData: AssistedBookingInitData) {
        this.initData = initData
    }
}
