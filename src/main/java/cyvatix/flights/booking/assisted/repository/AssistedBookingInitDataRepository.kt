package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.Ssr

/** Holds the opened order for the screens of one booking. */
class AssistedBookingInitDataRepository {

    @Volatile
    private var initData: AssistedBookingInitData? = null

    /** Throws IllegalStateException before the order is opened. */
    fun getInitData(): AssistedBookingInitData = checkNotNull(initData) { "The order is not opened" }

    fun setInitData(initData: AssistedBookingInitData) {
        this.initData = initData
    }

    /** The extras the order already holds: a later payment doesn't send them again. */
    @Volatile
    var addedSsr: List<Ssr> = emptyList()
}
