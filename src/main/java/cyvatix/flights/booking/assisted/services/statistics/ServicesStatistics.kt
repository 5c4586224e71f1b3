/*
 * Turns services-page actions into AssistedBookingEvent objects and hands them to the shared
 * AssistedBookingStatistics. That object adds the order's common parameters once they are set.
 */
package cyvatix.flights.booking.assisted.services.statistics

import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.AdditionalServiceToggledEvent
import cyvatix.flights.booking.assisted.statistics.event.PageShownEvent
import cyvatix.flights.booking.assisted.statistics.event.SsrSubmitEvent
import javax.inject.Inject

/** What the user does on the services page. */
class ServicesStatistics @Inject constructor(
    private val assistedBookingStatistics: AssistedBookingStatistics
) {

    fun trackServiceCheckedEvent(service: AdditionalFeatures.AdditionalService, isChecked: Boolean) {
        // A switch turned on is reported as added = true, and a switch turned off as added =
        // false.
        assistedBookingStatistics.trackEvent(AdditionalServiceToggledEvent(service, added = isChecked))
    }

    /** A service is ordered once, for the whole order, by its id. */
    fun trackProceedClickedEvent(selectedServices: List<AdditionalFeatures.AdditionalService>) {
        // Each selected service becomes one Ssr carrying its code and id, with the first three
        // arguments fixed at 0. An empty selection still sends the event with an empty list.
        assistedBookingStatistics.trackEvent(
            SsrSubmitEvent("services", selectedServices.map { Ssr(0, 0, 0, it.code, it.id) })
        )
    }

    fun trackOpenPaymentScreenEvent() {
        // Sent from the services page right after it opens the payment, under the page name
        // "payment".
        assistedBookingStatistics.trackEvent(PageShownEvent("payment"))
    }
}
