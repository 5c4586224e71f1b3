/*
 * Declares the dependency-injection contract for the services screen. A Factory builds the
 * component from one Dependencies bundle, and the component exposes only the ServicesPresenter.
 * Dependencies lists what the caller must supply: the router, the booking repositories, the string
 * provider and the statistics.
 */
package cyvatix.flights.booking.assisted.services.di

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.services.ServicesPresenter
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import com.ixdelia.utils.resources.StringProvider

internal interface ServicesComponent {

  val presenter: ServicesPresenter

  /**
   * create takes the whole Dependencies object in one call, so every member listed there must be
   * ready before the component is built.
   */
  interface Factory {
    fun create(dependencies: Dependencies): ServicesComponent
  }

  interface Dependencies {
    val appRouter: AppRouter
    val initDataRepository: AssistedBookingInitDataRepository
    val bookingParamsRepository: BookingParamsRepository
    val additionalBaggageRepository: AdditionalBaggageRepository
    val insurancesRepository: InsurancesRepository
    val additionalServicesRepository: AdditionalServicesRepository
    val stringProvider: StringProvider
    val assistedBookingStatistics: AssistedBookingStatistics
  }
}
