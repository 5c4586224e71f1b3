/*
 * Declares the order details Dagger graph. A factory takes a Dependencies object, and from it the
 * graph builds OrderDetailsPresenter with its router and statistics. The graph hands out nothing
 * else.
 */
package cyvatix.flights.booking.assisted.orderdetails.di

import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.orderdetails.OrderDetailsPresenter
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics

/** The order details screen's graph; it hands out only the presenter. */
interface OrderDetailsComponent {

    val presenter: OrderDetailsPresenter

    interface Factory {
        /**
         * The fragment passes the AssistedBookingActivity's component here, so that component must
         * provide every property below.
         */
        fun create(dependencies: Dependencies): OrderDetailsComponent
    }

    /**
     * The repositories come from outside this graph, so the summary reads whatever the
     * activity-level graph holds in them.
     */
    interface Dependencies {
        val appRouter: AppRouter
        val stringProvider: StringProvider
        val assistedBookingStatistics: AssistedBookingStatistics
        val initDataRepository: AssistedBookingInitDataRepository
        val bookingParamsRepository: BookingParamsRepository
        val insurancesRepository: InsurancesRepository
        val additionalServicesRepository: AdditionalServicesRepository
        val additionalBaggageRepository: AdditionalBaggageRepository
    }
}
