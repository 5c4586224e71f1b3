/*
 * Turns what happens on the insurances page into analytics events sent through the shared
 * AssistedBookingStatistics. Toggle events convert the screen model back into a domain Insurance
 * with InsuranceMapper. Page-shown events name the page that opens next.
 */
package cyvatix.flights.booking.assisted.insurance.statistics

import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.insurance.mapper.InsuranceMapper
import cyvatix.flights.booking.assisted.insurance.model.InsuranceModel
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.event.InsuranceToggledEvent
import cyvatix.flights.booking.assisted.statistics.event.PageShownEvent
import cyvatix.flights.booking.assisted.statistics.event.SsrSubmitEvent
import javax.inject.Inject

/** What the user does on the insurances page. */
class InsurancesStatistics @Inject constructor(
    private val assistedBookingStatistics: AssistedBookingStatistics
) {

    fun trackInsuranceAddedEvent(model: InsuranceModel) {
        // The same event type serves both directions; added = true marks a check, and the method
        // below sends false.
        assistedBookingStatistics.trackEvent(InsuranceToggledEvent(InsuranceMapper.Insurance(model), added = true))
    }

    fun trackInsuranceRemovedEvent(model: InsuranceModel) {
        assistedBookingStatistics.trackEvent(InsuranceToggledEvent(InsuranceMapper.Insurance(model), added = false))
    }

    fun trackProceedClickedEvent(selectedSsr: List<Ssr>) {
        // Tagged with this screen's name and carries the extras selected when the user proceeds.
        assistedBookingStatistics.trackEvent(SsrSubmitEvent(SCREEN, selectedSsr))
    }

    fun trackOpenServicesScreenEvent() {
        // Reports the next page under its own name, not under this screen's name.
        assistedBookingStatistics.trackEvent(PageShownEvent("services"))
    }

    fun trackOpenPaymentScreenEvent() {
        assistedBookingStatistics.trackEvent(PageShownEvent("payment"))
    }

    /**
     * Screen name used only by the submit event.
     */
    private companion object {
        const val SCREEN = "insurances"
    }
}
