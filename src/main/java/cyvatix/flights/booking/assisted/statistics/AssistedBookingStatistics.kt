package cyvatix.flights.booking.assisted.statistics

import cyvatix.flights.booking.assisted.statistics.event.AssistedBookingEvent

/**
 * Where the booking screens report to. [setCommonParams] names the order once it is open; every
 * event tracked after that carries them.
 */
interface AssistedBookingStatistics {

    fun trackEvent(event: AssistedBookingEvent)

    fun setCommonParams(commonParams: CommonParams)

    data class CommonParams(
        val clickId: String,
        val orderId: String,
        val gateId: Int,
        val searchId: String,
    )
}
