/*
 * Declares the dependency contract for the insurance screen. A Factory takes a Dependencies bundle
 * holding the router, string provider, statistics and booking repositories, and returns a
 * component that exposes the InsurancesPresenter. Callers must supply every Dependencies property
 * before create is called.
 */
package cyvatix.flights.booking.assisted.insurance.di

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.insurance.InsurancesPresenter
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import com.ixdelia.utils.resources.StringProvider

interface InsurancesComponent {

  val presenter: InsurancesPresenter

  interface Factory {
    fun create(dependencies: Dependencies): InsurancesComponent
  }

  /**
   * Everything the component needs from outside; each property is a read-only val that the
   * implementer provides.
   */
  interface Dependencies {
    val appRouter: AppRouter
    val stringProvider: StringProvider
    val assistedBookingStatistics: AssistedBookingStatistics
    val insurancesRepository: InsurancesRepository
    val initDataRepository: AssistedBookingInitDataRepository
    val bookingParamsRepository: BookingParamsRepository
    val additionalBaggageRepository: AdditionalBaggageRepository
    val additionalServicesRepository: AdditionalServicesRepository
  }
}
