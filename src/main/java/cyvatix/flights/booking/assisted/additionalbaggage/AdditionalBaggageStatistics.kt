/*
 * Reports the finished baggage choice to the booking-wide statistics as an SSR submit event tagged
 * "baggage" that carries the chosen bags as extras.
 */
package cyvatix.flights.booking.assisted.additionalbaggage

import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.SsrSubmitEvent
import javax.inject.Inject

class AdditionalBaggageStatistics @Inject constructor(
    private val assistedBookingStatistics: AssistedBookingStatistics
) {

    fun trackDoneClickedEvent(selectedSsr: List<Ssr>) {
        assistedBookingStatistics.trackEvent(SsrSubmitEvent("baggage", selectedSsr))
    }
}
