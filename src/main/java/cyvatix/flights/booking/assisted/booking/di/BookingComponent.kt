/*
 * Describes the booking form's object graph. A Factory builds it from one Dependencies instance,
 * and the graph yields a BookingPresenter. Every outside object the presenter, interactor, router
 * and statistics take must be one of the Dependencies properties, and @Inject constructors supply
 * the rest.
 */
package cyvatix.flights.booking.assisted.booking.di

import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.booking.BookingPresenter
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.repository.AssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.profile.auth.api.AuthRouter
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository

/** The booking form's graph; everything it needs comes in through [Dependencies]. */
internal interface BookingComponent {

    /**
     * This is built together with its interactor, router and statistics, which take their own
     * arguments from Dependencies.
     */
    val presenter: BookingPresenter

    /**
     * Each call gets its own Dependencies.
     */
    interface Factory {
        fun create(dependencies: Dependencies): BookingComponent
    }

    /**
     * This supplies, among others, the repositories the interactor reads and writes, AppRouter,
     * AuthRouter and StringProvider for the router, and AssistedBookingStatistics for
     * BookingStatistics. A new constructor parameter of an outside type needs a property here.
     */
    interface Dependencies {
        val assistedBookingRepository: AssistedBookingRepository
        val assistedBookingInitParams: AssistedBookingInitParams
        val assistedBookingInitDataRepository: AssistedBookingInitDataRepository
        val bookingParamsRepository: BookingParamsRepository
        val profileStorage: ProfileStorage
        val profileRepository: ProfileRepository
        val settingsRepository: SettingsRepository
        val additionalBaggageRepository: AdditionalBaggageRepository
        val additionalServicesRepository: AdditionalServicesRepository
        val insurancesRepository: InsurancesRepository
        val assistedBookingStatistics: AssistedBookingStatistics
        val appRouter: AppRouter
        val authRouter: AuthRouter
        val stringProvider: StringProvider
    }
}
