/*
 * Wires the payment success screen from a PaymentSuccessFeatureDependencies object and a
 * PaymentSuccessInitialParams value, ending in a PaymentSuccessPresenter built from ten providers.
 * Nine nested providers each read one value from the dependencies object on every call. Two use
 * cases are assembled here from those values, a PaymentSuccessRouter is built from the app and
 * auth routers, and the initial params are wrapped as a fixed instance. Callers use
 * factory().create(...), which rejects null for either argument, and then call getPresenter(). The
 * router and the presenter are memoized with DoubleCheck, so one component yields one router and
 * one presenter.
 */
package cyvatix.flights.booking.paymentsuccess.impl.di;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.places.service.repository.PlacesRepository;
import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.flights.booking.paymentsuccess.api.OpenHotelSearchEventRepository;
import cyvatix.flights.booking.paymentsuccess.impl.domain.SendPaymentSuccessOpenedEventUseCase;
import cyvatix.flights.booking.paymentsuccess.impl.domain.SendPaymentSuccessOpenedEventUseCase_Factory;
import cyvatix.flights.booking.paymentsuccess.impl.navigation.PaymentSuccessRouter;
import cyvatix.flights.booking.paymentsuccess.impl.navigation.PaymentSuccessRouter_Factory;
import cyvatix.flights.booking.paymentsuccess.impl.presentation.PaymentSuccessPresenter;
import cyvatix.flights.booking.paymentsuccess.impl.presentation.PaymentSuccessPresenter_Factory;
import cyvatix.flights.booking.paymentsuccess.impl.view.PaymentSuccessInitialParams;
import cyvatix.profile.auth.api.AuthRouter;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.hotels.GetHotelCitySearchParametersUseCase;
import ru.cyvatix.hotels.GetHotelCitySearchParametersUseCase_Factory;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.params.SearchParamsRepository;

public final class DaggerPaymentSuccessFeatureComponent implements PaymentSuccessFeatureComponent {
  /**
   * Wraps the exact initialParams object passed to create, so every get() returns that same
   * instance.
   */
  public Provider<PaymentSuccessInitialParams> initialParamsProvider;

  public Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public Provider<PlacesRepository> placesRepositoryProvider;

  public Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public Provider<ProfileStorage> profileStorageProvider;

  /**
   * This component adds no DoubleCheck around the factory, unlike the router and presenter
   * providers.
   */
  public Provider<GetHotelCitySearchParametersUseCase> getHotelCitySearchParametersUseCaseProvider;

  public Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  public Provider<OpenHotelSearchEventRepository> openHotelSearchEventRepositoryProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<AuthRouter> authRouterProvider;

  /**
   * Memoized by DoubleCheck, so the router that combines appRouter and authRouter is built at most
   * once per component.
   */
  public Provider<PaymentSuccessRouter> paymentSuccessRouterProvider;

  public Provider<StatisticsTracker> statisticsTrackerProvider;

  /**
   * Like the hotel city use case, this has no DoubleCheck of its own; in this component it is
   * reached only through the presenter's provider, which is memoized.
   */
  public Provider<SendPaymentSuccessOpenedEventUseCase> sendPaymentSuccessOpenedEventUseCaseProvider;

  public Provider<PaymentSuccessPresenter> paymentSuccessPresenterProvider;

  /**
   * Private so that construction goes only through Factory.create, after both arguments have been
   * null-checked.
   */
  private DaggerPaymentSuccessFeatureComponent(
      PaymentSuccessFeatureDependencies paymentSuccessFeatureDependenciesParam,
      PaymentSuccessInitialParams initialParams) {

    initialize(paymentSuccessFeatureDependenciesParam, initialParams);
  }

  public static PaymentSuccessFeatureComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each provider field must be assigned before any factory call that reads it.
   * searchParamsRepositoryProvider comes before the hotel city use case, appRouter and authRouter
   * before the router, statisticsTracker before the send-event use case, and all ten before the
   * presenter factory. Moving a line earlier would pass null.
   */
  public final void initialize(final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependenciesParam,
      final PaymentSuccessInitialParams initialParams) {
    this.initialParamsProvider = InstanceFactory.create(initialParams);
    this.searchParamsRepositoryProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_searchParamsRepository(paymentSuccessFeatureDependenciesParam);
    this.placesRepositoryProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_placesRepository(paymentSuccessFeatureDependenciesParam);
    this.featureFlagsRepositoryProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_featureFlagsRepository(paymentSuccessFeatureDependenciesParam);
    this.profileStorageProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_profileStorage(paymentSuccessFeatureDependenciesParam);
    this.getHotelCitySearchParametersUseCaseProvider = GetHotelCitySearchParametersUseCase_Factory.create(searchParamsRepositoryProvider);
    this.hotelsSearchInteractorProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_hotelsSearchInteractor(paymentSuccessFeatureDependenciesParam);
    this.openHotelSearchEventRepositoryProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_openHotelSearchEventRepository(paymentSuccessFeatureDependenciesParam);
    this.appRouterProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_appRouter(paymentSuccessFeatureDependenciesParam);
    this.authRouterProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_authRouter(paymentSuccessFeatureDependenciesParam);
    this.paymentSuccessRouterProvider = DoubleCheck.provider(PaymentSuccessRouter_Factory.create(appRouterProvider, authRouterProvider));
    this.statisticsTrackerProvider = new cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_statisticsTracker(paymentSuccessFeatureDependenciesParam);
    this.sendPaymentSuccessOpenedEventUseCaseProvider = SendPaymentSuccessOpenedEventUseCase_Factory.create(statisticsTrackerProvider);
    // The presenter receives searchParamsRepositoryProvider both directly and inside the hotel
    // city use case. It gets the two routers only through paymentSuccessRouterProvider, so it
    // never holds appRouter or authRouter on their own.
    this.paymentSuccessPresenterProvider = DoubleCheck.provider(PaymentSuccessPresenter_Factory.create(initialParamsProvider, searchParamsRepositoryProvider, placesRepositoryProvider, featureFlagsRepositoryProvider, profileStorageProvider, getHotelCitySearchParametersUseCaseProvider, hotelsSearchInteractorProvider, openHotelSearchEventRepositoryProvider, paymentSuccessRouterProvider, sendPaymentSuccessOpenedEventUseCaseProvider));
  }

  @Override
  public PaymentSuccessPresenter getPresenter() {
    // The first call builds the whole chain and pulls the dependency values it needs; later calls
    // return the cached presenter.
    return paymentSuccessPresenterProvider.get();
  }

  public static final class Factory implements PaymentSuccessFeatureComponent.Factory {
    private Factory() {
    }

    @Override
    public PaymentSuccessFeatureComponent create(
        PaymentSuccessFeatureDependencies paymentSuccessFeatureDependenciesParam,
        PaymentSuccessInitialParams initialParams) {
      // Both arguments are checked here, so initialize can assume they are non-null, and a null
      // initialParams fails at creation and not when the presenter is first built.
      Preconditions.checkNotNull(paymentSuccessFeatureDependenciesParam);
      Preconditions.checkNotNull(initialParams);
      return new DaggerPaymentSuccessFeatureComponent(paymentSuccessFeatureDependenciesParam, initialParams);
    }
  }

  /**
   * Adapts PaymentSuccessFeatureDependencies.searchParamsRepository() to a Provider; the nested
   * classes below follow the same pattern, one getter each, with no caching of their own.
   */
  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_searchParamsRepository implements Provider<SearchParamsRepository> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_searchParamsRepository(
        PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public SearchParamsRepository get() {
      SearchParamsRepository provided = paymentSuccessFeatureDependencies.searchParamsRepository();
      // Throws a NullPointerException if the dependencies object returned null for this binding.
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_placesRepository implements Provider<PlacesRepository> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_placesRepository(
        PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public PlacesRepository get() {
      PlacesRepository provided = paymentSuccessFeatureDependencies.placesRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Passed straight to the presenter factory, as are the places repository and profile storage.
   */
  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_featureFlagsRepository implements Provider<FeatureFlagsRepository> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_featureFlagsRepository(
        PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public FeatureFlagsRepository get() {
      FeatureFlagsRepository provided = paymentSuccessFeatureDependencies.featureFlagsRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_profileStorage implements Provider<ProfileStorage> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_profileStorage(
        PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public ProfileStorage get() {
      ProfileStorage provided = paymentSuccessFeatureDependencies.profileStorage();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * The hotels interactor comes ready-made from the dependencies, while the hotel city use case is
   * assembled in this component from the search params repository.
   */
  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_hotelsSearchInteractor implements Provider<HotelsSearchInteractor> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_hotelsSearchInteractor(
        PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public HotelsSearchInteractor get() {
      HotelsSearchInteractor provided = paymentSuccessFeatureDependencies.hotelsSearchInteractor();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Goes straight to the presenter factory; nothing else in this component consumes it.
   */
  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_openHotelSearchEventRepository implements Provider<OpenHotelSearchEventRepository> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_openHotelSearchEventRepository(
        PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public OpenHotelSearchEventRepository get() {
      OpenHotelSearchEventRepository provided = paymentSuccessFeatureDependencies.openHotelSearchEventRepository();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Within this component it feeds only PaymentSuccessRouter_Factory, whose result DoubleCheck
   * memoizes.
   */
  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_appRouter implements Provider<AppRouter> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_appRouter(PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      AppRouter provided = paymentSuccessFeatureDependencies.appRouter();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Like appRouter, used here only to build the memoized PaymentSuccessRouter.
   */
  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_authRouter implements Provider<AuthRouter> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_authRouter(PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public AuthRouter get() {
      AuthRouter provided = paymentSuccessFeatureDependencies.authRouter();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }

  /**
   * Within this component it feeds only SendPaymentSuccessOpenedEventUseCase_Factory, which the
   * presenter reaches through its own provider.
   */
  public static class cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_statisticsTracker implements Provider<StatisticsTracker> {
    public final PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies;

    public cyvatix_flights_booking_paymentsuccess_impl_di_PaymentSuccessFeatureDependencies_statisticsTracker(
        PaymentSuccessFeatureDependencies paymentSuccessFeatureDependencies) {
      this.paymentSuccessFeatureDependencies = paymentSuccessFeatureDependencies;
    }

    @Override
    public StatisticsTracker get() {
      StatisticsTracker provided = paymentSuccessFeatureDependencies.statisticsTracker();
      Preconditions.checkNotNullFromComponent(provided);
      return provided;
    }
  }
}
