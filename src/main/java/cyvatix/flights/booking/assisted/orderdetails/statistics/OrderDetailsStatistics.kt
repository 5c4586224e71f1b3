/*
 * Logs the order details page as shown, through the shared booking statistics.
 */
package cyvatix.flights.booking.assisted.orderdetails.statistics

import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.PageShownEvent
import javax.inject.Inject

class OrderDetailsStatistics @Inject constructor(
    private val assistedBookingStatistics: AssistedBookingStatistics
) {

    fun trackOrderDetailsShownEvent() {
        // The presenter calls this on every attach, so each attach counts as one view.
        assistedBookingStatistics.trackEvent(PageShownEvent("order_details"))
    }
}
