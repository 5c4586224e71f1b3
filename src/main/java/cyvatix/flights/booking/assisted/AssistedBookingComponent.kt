/*
 * Builds one booking's dependency graph by hand and serves it, through the Dependencies interfaces
 * it implements, to the graphs of the booking form, ticket, order details, baggage, insurance,
 * services, payment, passenger form and payment-success screens. Some members are passed straight
 * through from the app-wide component. Others are made here once per instance, such as the
 * repositories that hold the user's choices, so every screen graph built from this instance reads
 * and writes the same objects. The activity pushes the addresses it receives in onNewIntent into
 * returns, and screens see them through threeDsReturns.
 */
package cyvatix.flights.booking.assisted

import android.app.Application
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.additionalbaggage.AdditionalBaggageComponent
import cyvatix.flights.booking.assisted.booking.di.BookingComponent
import cyvatix.flights.booking.assisted.data.AssistedBookingRepositoryImpl
import cyvatix.flights.booking.assisted.data.api.AssistedBookingApiFactory
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.domain.repository.AssistedBookingRepository
import cyvatix.flights.booking.assisted.insurance.di.InsurancesComponent
import cyvatix.flights.booking.assisted.orderdetails.di.OrderDetailsComponent
import cyvatix.flights.booking.assisted.passengerform.di.PassengerFormComponent
import cyvatix.flights.booking.assisted.passengerform.documentscanner.CameraAppPhotoController
import cyvatix.flights.booking.assisted.payment.di.PaymentComponent
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository
import cyvatix.flights.booking.assisted.repository.InsurancesRepository
import cyvatix.flights.booking.assisted.services.di.ServicesComponent
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatisticsImpl
import cyvatix.flights.booking.assisted.success.view.AssistedPaymentSuccessfulComponent
import cyvatix.flights.booking.paymentsuccess.impl.di.PaymentSuccessFeatureDependencies
import cyvatix.flights.booking.assisted.ticket.di.TicketComponent
import cyvatix.profile.auth.api.AuthRouter
import cyvatix.profile.auth.impl.AuthRouterImpl
import okhttp3.OkHttpClient
import ru.cyvatix.di.AppComponent
import ru.cyvatix.api.regula.RegulaService
import ru.cyvatix.api.buyreview.BuyReviewApi
import ru.cyvatix.BusProvider
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import com.ixdelia.core.featureflags.RemoteConfigFeatureFlagsRepository
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import io.reactivex.Observable

/**
 * One booking's graph, kept by [AssistedBookingActivity] while it lives: the order and everything
 * the user picks for it, and what its screens take from the app.
 */
internal class AssistedBookingComponent(
    override val assistedBookingInitParams: AssistedBookingInitParams,
    override val application: Application,
    app: AppComponent,
    override val appRouter: AppRouter,
) : BookingComponent.Dependencies,
    TicketComponent.Dependencies,
    OrderDetailsComponent.Dependencies,
    AdditionalBaggageComponent.Dependencies,
    InsurancesComponent.Dependencies,
    ServicesComponent.Dependencies,
    PaymentComponent.Dependencies,
    PassengerFormComponent.Dependencies,
    PaymentSuccessFeatureDependencies,
    AssistedPaymentSuccessfulComponent.Dependencies {

    /**
     * Kept so the function-style overrides below can reach the app component after construction,
     * because the constructor parameter app is not a property.
     */
    private val appComponent = app

    override val planesRepository = app.planesRepository()
    override val remoteConfigRepository = app.remoteConfigRepository()
    override val devSettings = app.devSettings()
    override val stringProvider: StringProvider = ResourcesStringProvider(application.resources)
    override val assistedBookingStatistics: AssistedBookingStatistics = AssistedBookingStatisticsImpl(app.statisticsTracker())
    /**
     * This one client, with MockHostInterceptor added, is shared by the booking API below and the
     * buy-review API further down.
     */
    private val okHttpClient = OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build()
    /**
     * The booking API's host is read from a string resource when the component is constructed, so
     * it is fixed for this booking.
     */
    override val assistedBookingRepository: AssistedBookingRepository = AssistedBookingRepositoryImpl(
        AssistedBookingApiFactory.create(application.getString(R.string.assisted_booking_host), okHttpClient)
    )
    /**
     * This property and assistedBookingInitDataRepository return the same instance, so graphs
     * asking under either name share the same init data.
     */
    override val initDataRepository = AssistedBookingInitDataRepository()
    override val assistedBookingInitDataRepository get() = initDataRepository
    /**
     * Each choice repository is a new instance per component, so it belongs to this booking and to
     * no other.
     */
    override val bookingParamsRepository = BookingParamsRepository()
    override val insurancesRepository = InsurancesRepository()
    override val additionalServicesRepository = AdditionalServicesRepository()
    override val additionalBaggageRepository = AdditionalBaggageRepository()
    /**
     * The profileStorage() function below returns this same instance rather than building another
     * over the shared preferences.
     */
    override val profileStorage = ProfileStorage(app.sharedPreferences())
    override val profileRepository = app.profileRepository()
    /**
     * Settings gets its own LocaleRepository, separate from the localeRepository property two
     * lines below.
     */
    override val settingsRepository = SettingsRepository(app.appPreferences(), LocaleRepository())
    /**
     * Login navigation goes through the same router that drives the booking screens.
     */
    override val authRouter: AuthRouter = AuthRouterImpl(appRouter)
    override val countryRepository = app.countryRepository()
    override val localeRepository = LocaleRepository()
    override val documentsRepository = app.documentsRepository()
    override val preferences = app.sharedPreferences()
    /**
     * An alias of stringProvider for the graphs that ask for it under this name.
     */
    override val stringsProvider get() = stringProvider
    override val regulaService = RegulaService()
    /**
     * The camera controller is given the booking's router.
     */
    override val camera = CameraAppPhotoController(appRouter)
    override val hotelsSearchInteractor = HotelsSearchInteractor()
    override val buyReviewInteractor = BuyReviewInteractor(BuyReviewApi.getService(okHttpClient))
    override val busProvider: BusProvider = BusProvider.getInstance()
    /** The addresses that open the booking again (onNewIntent), such as the 3-D Secure page's return. */
    val returns: PublishRelay<String> = PublishRelay.create()
    /**
     * Screens get only the hidden Observable, so only code holding this component, the activity,
     * can push into the relay. As a PublishRelay, it does not replay an address that arrived
     * before a screen subscribed.
     */
    override val threeDsReturns: Observable<String> = returns.hide()

    /**
     * These functions fetch the app component's objects each time they are called instead of
     * keeping them.
     */
    override fun searchParamsRepository() = appComponent.searchParamsRepository()
    override fun placesRepository() = appComponent.placesRepository()
    /**
     * A new RemoteConfigFeatureFlagsRepository is built on every call, unlike the properties
     * above, which are built once.
     */
    override fun featureFlagsRepository() = RemoteConfigFeatureFlagsRepository(FirebaseRemoteConfig)
    override fun profileStorage() = profileStorage
    override fun hotelsSearchInteractor() = hotelsSearchInteractor
    override fun openHotelSearchEventRepository() = appComponent.openHotelSearchEventRepository()
    override fun appRouter() = appRouter
    override fun authRouter() = authRouter
    override fun statisticsTracker() = appComponent.statisticsTracker()

}
