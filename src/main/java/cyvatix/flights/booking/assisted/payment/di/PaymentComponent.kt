/*
 * Declares the payment screen's Dagger graph, which has no modules, so everything it builds comes
 * from constructor injection or from the getters of Dependencies. Callers get a graph from
 * Factory.create and read presenter from it. The payment sees the choices of earlier booking
 * screens only through the repository instances handed in here.
 */
package cyvatix.flights.booking.assisted.payment.di

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.domain.repository.AssistedBookingRepository
import cyvatix.flights.booking.assisted.payment.PaymentPresenter
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import dagger.Component
import io.reactivex.Observable
import ru.cyvatix.preferences.DevSettings

/** The payment screen's graph; it hands out only the presenter. */
@Component(dependencies = [PaymentComponent.Dependencies::class])
interface PaymentComponent {

    /**
     * The component has no scope, so any binding behind this is unscoped and each read builds a
     * new presenter; read it once per screen.
     */
    val presenter: PaymentPresenter

    @Component.Factory
    interface Factory {
        /**
         * Dagger generates the implementation of this factory. The Dependencies object is its only
         * input, and nothing in the graph works until it is supplied.
         */
        fun create(dependencies: Dependencies): PaymentComponent
    }

    /**
     * Dagger reads each getter as a provision method. The payment sees what the services and
     * baggage screens stored only if the same repository instances are passed here as to those
     * screens.
     */
    interface Dependencies {
        val appRouter: AppRouter
        val initDataRepository: AssistedBookingInitDataRepository
        val bookingParamsRepository: BookingParamsRepository
        val insurancesRepository: InsurancesRepository
        val additionalServicesRepository: AdditionalServicesRepository
        val additionalBaggageRepository: AdditionalBaggageRepository
        val assistedBookingRepository: AssistedBookingRepository
        val assistedBookingStatistics: AssistedBookingStatistics
        val devSettings: DevSettings
        /** The addresses the booking is opened at from outside, such as the 3-D Secure page's return. */
        val threeDsReturns: Observable<String>
    }
}
