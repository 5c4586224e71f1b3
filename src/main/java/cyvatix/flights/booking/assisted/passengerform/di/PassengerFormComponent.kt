/*
 * Declares the dependency graph for one passenger's form. A Factory builds it from the passenger's
 * index and a Dependencies bundle, and the component exposes only the presenter, which gets
 * everything else through injection. Dependencies lists what the hosting booking flow must supply,
 * from the shared booking repositories to the camera and the document service.
 */
package cyvatix.flights.booking.assisted.passengerform.di

import android.app.Application
import android.content.SharedPreferences
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.passengerform.PassengerFormPresenter
import cyvatix.flights.booking.assisted.passengerform.documentscanner.PhotoCameraController
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import ru.cyvatix.api.regula.RegulaService
import ru.cyvatix.repositories.countries.CountryRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage

/** The passenger form's graph for the passenger at an index of the order; it hands out only the presenter. */
internal interface PassengerFormComponent {

    val presenter: PassengerFormPresenter

    interface Factory {
        /**
         * Both arguments are given at creation time, so each component is made for one passenger
         * index.
         */
        fun create(passengerIndex: Int, dependencies: Dependencies): PassengerFormComponent
    }

    /** What the passenger form takes from the booking that hosts it. */
    interface Dependencies {
        val assistedBookingInitDataRepository: AssistedBookingInitDataRepository
        val bookingParamsRepository: BookingParamsRepository
        val countryRepository: CountryRepository
        val localeRepository: LocaleRepository
        val profileStorage: ProfileStorage
        val documentsRepository: DocumentsRepository
        val profileRepository: ProfileRepository
        val preferences: SharedPreferences
        val appRouter: AppRouter
        val stringsProvider: StringProvider
        val application: Application
        val regulaService: RegulaService
        /**
         * The host decides how photos are taken; CameraAppPhotoController is one implementation.
         */
        val camera: PhotoCameraController
        val assistedBookingStatistics: AssistedBookingStatistics
    }
}
