/*
 * Wires a ServicesPresenter from the eight collaborators supplied by a
 * ServicesComponent.Dependencies object. Factory.create checks the dependencies for null and
 * builds the component, and the component's constructor calls initialize to link providers. Each
 * dependency method gets a wrapper provider that forwards get() to that method and rejects null
 * results, and on top of these sit DoubleCheck-cached providers for ServicesRouter,
 * ServicesStatistics and the presenter. Nothing is constructed until getPresenter is called, and
 * after that the component keeps handing out one presenter, built together with one router and one
 * statistics object.
 */
package cyvatix.flights.booking.assisted.services.di;

import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository;
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository;
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository;
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository;
import cyvatix.flights.booking.assisted.repository.InsurancesRepository;
import cyvatix.flights.booking.assisted.services.ServicesPresenter;
import cyvatix.flights.booking.assisted.services.ServicesPresenter_Factory;
import cyvatix.flights.booking.assisted.services.ServicesRouter;
import cyvatix.flights.booking.assisted.services.ServicesRouter_Factory;
import cyvatix.flights.booking.assisted.services.statistics.ServicesStatistics;
import cyvatix.flights.booking.assisted.services.statistics.ServicesStatistics_Factory;
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance holds its own cached presenter, router and statistics, so two components built
 * from the same dependencies yield two separate presenters.
 */
public final class DaggerServicesComponent implements ServicesComponent {
  /**
   * Assigned in initialize to a DoubleCheck: its first get() builds the presenter, and every later
   * get() returns that same object.
   */
  public Provider<ServicesPresenter> servicesPresenterProvider;

  public Provider<ServicesRouter> servicesRouterProvider;

  /**
   * The get* provider fields have no caching: each get() calls the matching Dependencies method
   * again and returns whatever it gives back.
   */
  public Provider<AdditionalBaggageRepository> getAdditionalBaggageRepositoryProvider;

  public Provider<AdditionalServicesRepository> getAdditionalServicesRepositoryProvider;

  public Provider<AssistedBookingInitDataRepository> getInitDataRepositoryProvider;

  public Provider<BookingParamsRepository> getBookingParamsRepositoryProvider;

  public Provider<InsurancesRepository> getInsurancesRepositoryProvider;

  public Provider<AppRouter> getAppRouterProvider;

  public Provider<ServicesStatistics> servicesStatisticsProvider;

  public Provider<AssistedBookingStatistics> getAssistedBookingStatisticsProvider;

  public Provider<StringProvider> getStringProvider;

  /**
   * Only Factory.create reaches this constructor, and it has already rejected null dependencies;
   * initialize only stores providers, so no Dependencies method runs here.
   */
  private DaggerServicesComponent(ServicesComponent.Dependencies dependencies) {

    initialize(dependencies);
  }

  /**
   * Factory has no state, so every Factory returned here builds equivalent components.
   */
  public static ServicesComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Each *_Factory.create call receives the current value of the fields passed to it, so those
   * fields must be assigned above the call; moving the getAppRouterProvider assignment below
   * servicesRouterProvider, for example, would hand ServicesRouter_Factory a null provider.
   */
  public final void initialize(final ServicesComponent.Dependencies dependencies) {
    this.getAdditionalBaggageRepositoryProvider =
        new cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAdditionalBaggageRepository(dependencies);
    this.getAdditionalServicesRepositoryProvider =
        new cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAdditionalServicesRepository(dependencies);
    this.getInitDataRepositoryProvider =
        new cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getInitDataRepository(dependencies);
    this.getBookingParamsRepositoryProvider =
        new cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getBookingParamsRepository(dependencies);
    this.getInsurancesRepositoryProvider =
        new cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getInsurancesRepository(dependencies);
    this.getAppRouterProvider =
        new cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAppRouter(dependencies);
    this.servicesRouterProvider =
        DoubleCheck.provider(ServicesRouter_Factory.create(getAppRouterProvider));
    this.getAssistedBookingStatisticsProvider =
        new cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAssistedBookingStatistics(dependencies);
    // Cached the same way, so the statistics object wraps a single AssistedBookingStatistics
    // obtained on its first get().
    this.servicesStatisticsProvider =
        DoubleCheck.provider(
            ServicesStatistics_Factory.create(getAssistedBookingStatisticsProvider));
    this.getStringProvider =
        new cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getStringProvider(dependencies);
    // The arguments must follow the parameter order of ServicesPresenter_Factory.create; all eight
    // are passed as providers, not as built objects.
    this.servicesPresenterProvider =
        DoubleCheck.provider(
            ServicesPresenter_Factory.create(
                getAdditionalBaggageRepositoryProvider,
                getAdditionalServicesRepositoryProvider,
                getInitDataRepositoryProvider,
                getBookingParamsRepositoryProvider,
                getInsurancesRepositoryProvider,
                servicesRouterProvider,
                servicesStatisticsProvider,
                getStringProvider));
  }

  @Override
  public ServicesPresenter getPresenter() {
    // Because initialize builds nothing, any failure while constructing the presenter surfaces on
    // the first call here, not in create; later calls return the cached instance without
    // consulting the dependencies.
    return servicesPresenterProvider.get();
  }

  public static final class Factory implements ServicesComponent.Factory {
    private Factory() {}

    @Override
    public ServicesComponent create(Dependencies dependencies) {
      // A null dependencies object fails here with a NullPointerException, before any provider is
      // wired.
      Preconditions.checkNotNull(dependencies);
      return new DaggerServicesComponent(dependencies);
    }
  }

  /**
   * Adapts one Dependencies getter to Provider without caching; checkNotNullFromComponent throws
   * NullPointerException if the getter returns null, so a missing repository fails at the moment
   * it is requested.
   */
  public static class cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAdditionalBaggageRepository
      implements Provider<AdditionalBaggageRepository> {
    public final ServicesComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAdditionalBaggageRepository(ServicesComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AdditionalBaggageRepository get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAdditionalBaggageRepository());
    }
  }

  /**
   * Same forwarding pattern as the baggage wrapper, for the additional services repository.
   */
  public static class cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAdditionalServicesRepository
      implements Provider<AdditionalServicesRepository> {
    public final ServicesComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAdditionalServicesRepository(ServicesComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AdditionalServicesRepository get() {
      return Preconditions.checkNotNullFromComponent(
          dependencies.getAdditionalServicesRepository());
    }
  }

  /**
   * Forwards to getInitDataRepository, which here supplies an AssistedBookingInitDataRepository.
   */
  public static class cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getInitDataRepository
      implements Provider<AssistedBookingInitDataRepository> {
    public final ServicesComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getInitDataRepository(ServicesComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingInitDataRepository get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getInitDataRepository());
    }
  }

  public static class cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getBookingParamsRepository
      implements Provider<BookingParamsRepository> {
    public final ServicesComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getBookingParamsRepository(ServicesComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BookingParamsRepository get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getBookingParamsRepository());
    }
  }

  /**
   * Same forwarding pattern, for the insurances repository, which only the presenter factory
   * consumes.
   */
  public static class cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getInsurancesRepository
      implements Provider<InsurancesRepository> {
    public final ServicesComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getInsurancesRepository(ServicesComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public InsurancesRepository get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getInsurancesRepository());
    }
  }

  /**
   * The AppRouter obtained here is used only through ServicesRouter_Factory, and because
   * servicesRouterProvider caches the router, this get() runs at most once per component through
   * that path.
   */
  public static class cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAppRouter
      implements Provider<AppRouter> {
    public final ServicesComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAppRouter(ServicesComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAppRouter());
    }
  }

  /**
   * Feeds ServicesStatistics_Factory; like the router, it is read through a cached provider.
   */
  public static class cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAssistedBookingStatistics
      implements Provider<AssistedBookingStatistics> {
    public final ServicesComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getAssistedBookingStatistics(ServicesComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingStatistics get() {
      return Preconditions.checkNotNullFromComponent(dependencies.getAssistedBookingStatistics());
    }
  }

  public static class cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getStringProvider
      implements Provider<StringProvider> {
    public final ServicesComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_services_di_ServicesComponent_Dependencies_getStringProvider(ServicesComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public StringProvider get() {
      // A null StringProvider from the dependencies throws NullPointerException when the presenter
      // requests it.
      return Preconditions.checkNotNullFromComponent(dependencies.getStringProvider());
    }
  }
}
