/*
 * Declares the contract of the additional-baggage graph. Its factory takes a Dependencies, which
 * the booking-wide component implements and passes in. The graph gives back the presenter, built
 * from these five members.
 */
package cyvatix.flights.booking.assisted.additionalbaggage

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics

/** The additional-baggage screen's graph; it hands out only the presenter. */
interface AdditionalBaggageComponent {

    val presenter: AdditionalBaggagePresenter

    interface Factory {
        fun create(dependencies: Dependencies): AdditionalBaggageComponent
    }

    /**
     * Each member here is overridden by the booking-wide component, so a new requirement has to be
     * added there as well.
     */
    interface Dependencies {
        val appRouter: AppRouter
        val assistedBookingStatistics: AssistedBookingStatistics
        val assistedBookingInitParams: AssistedBookingInitParams
        val additionalBaggageRepository: AdditionalBaggageRepository
        val assistedBookingInitDataRepository: AssistedBookingInitDataRepository
    }
}
