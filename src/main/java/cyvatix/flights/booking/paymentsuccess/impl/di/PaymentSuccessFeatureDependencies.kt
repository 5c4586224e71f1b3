/*
 * Lists what the payment success graph needs from its host. PaymentSuccessFragment passes the
 * assisted booking activity's component as these dependencies, and each getter supplies a
 * constructor argument of the presenter, PaymentSuccessRouter or
 * SendPaymentSuccessOpenedEventUseCase.
 */
package cyvatix.flights.booking.paymentsuccess.impl.di

import com.ixdelia.core.featureflags.FeatureFlagsRepository
import cyvatix.common.navigation.AppRouter
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.flights.booking.paymentsuccess.api.OpenHotelSearchEventRepository
import cyvatix.profile.auth.api.AuthRouter
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.params.SearchParamsRepository

/** What the payment success screen takes from the app. */
interface PaymentSuccessFeatureDependencies {
    fun searchParamsRepository(): SearchParamsRepository
    fun placesRepository(): PlacesRepository
    fun featureFlagsRepository(): FeatureFlagsRepository
    fun profileStorage(): ProfileStorage
    fun hotelsSearchInteractor(): HotelsSearchInteractor
    fun openHotelSearchEventRepository(): OpenHotelSearchEventRepository
    /**
     * These two go only to PaymentSuccessRouter: one closes the activity, the other opens sign-in.
     */
    fun appRouter(): AppRouter
    fun authRouter(): AuthRouter
    fun statisticsTracker(): StatisticsTracker
}
