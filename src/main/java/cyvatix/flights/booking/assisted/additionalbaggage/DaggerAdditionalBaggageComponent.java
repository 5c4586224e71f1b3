/*
 * Builds the object graph for the additional baggage screen and hands out its presenter. The
 * Factory checks that the Dependencies object is non-null and constructs the component, whose
 * constructor runs initialize once to wire the providers. Five small adapter providers each read
 * one object from Dependencies and fail if it is null. The router, statistics and presenter
 * providers are wrapped in DoubleCheck, so each is created at most once per component and then
 * reused. getPresenter returns the cached presenter, built on the first call from the router,
 * statistics, init params and two repositories.
 */
package cyvatix.flights.booking.assisted.additionalbaggage;

import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository;
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository;
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdditionalBaggageComponent implements AdditionalBaggageComponent {
  /**
   * Memoized presenter provider, so every getPresenter call on this component returns the same
   * instance.
   */
  public Provider<AdditionalBaggagePresenter> additionalBaggagePresenterProvider;
  
  public Provider<AdditionalBaggageRouter> additionalBaggageRouterProvider;
  
  public Provider<AdditionalBaggageStatistics> additionalBaggageStatisticsProvider;
  
  /**
   * These dependency providers are not cached, and each get calls the matching Dependencies method
   * again.
   */
  public Provider<AdditionalBaggageRepository> getAdditionalBaggageRepositoryProvider;
  
  public Provider<AppRouter> getAppRouterProvider;
  
  public Provider<AssistedBookingInitDataRepository> getAssistedBookingInitDataRepositoryProvider;
  
  public Provider<AssistedBookingInitParams> getAssistedBookingInitParamsProvider;
  
  public Provider<AssistedBookingStatistics> getAssistedBookingStatisticsProvider;
  
  /**
   * Private, so components are created only through factory, which checks dependencies before
   * construction.
   */
  private DaggerAdditionalBaggageComponent(AdditionalBaggageComponent.Dependencies dependencies) {
    initialize(dependencies);
  }
  
  /**
   * Each call returns a new Factory. Components created from it are independent, and each keeps
   * its own cached presenter.
   */
  public static AdditionalBaggageComponent.Factory factory() {
    return (AdditionalBaggageComponent.Factory)new Factory();
  }
  
  /**
   * Order matters because later providers take earlier ones as inputs: the router and statistics
   * providers must exist before the presenter provider is built. DoubleCheck defers creating the
   * router, statistics and presenter until their first get.
   */
  public final void initialize(AdditionalBaggageComponent.Dependencies dependencies) {
    cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAppRouter getAppRouterProvider = new cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAppRouter(dependencies);
    this.getAppRouterProvider = getAppRouterProvider;
    // The router is built from the AppRouter provider and cached by DoubleCheck, so the presenter
    // receives one shared instance.
    Provider<AdditionalBaggageRouter> provider = DoubleCheck.provider(AdditionalBaggageRouter_Factory.create((Provider)getAppRouterProvider));
    this.additionalBaggageRouterProvider = provider;
    cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingStatistics getAssistedBookingStatisticsProvider = new cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingStatistics(dependencies);
    this.getAssistedBookingStatisticsProvider = getAssistedBookingStatisticsProvider;
    // Statistics wraps the AssistedBookingStatistics dependency and is likewise created once, on
    // first request.
    this.additionalBaggageStatisticsProvider = DoubleCheck.provider(AdditionalBaggageStatistics_Factory.create((Provider)getAssistedBookingStatisticsProvider));
    cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingInitParams getAssistedBookingInitParamsProvider = new cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingInitParams(dependencies);
    this.getAssistedBookingInitParamsProvider = getAssistedBookingInitParamsProvider;
    cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAdditionalBaggageRepository getAdditionalBaggageRepositoryProvider = new cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAdditionalBaggageRepository(dependencies);
    this.getAdditionalBaggageRepositoryProvider = getAdditionalBaggageRepositoryProvider;
    cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingInitDataRepository getAssistedBookingInitDataRepositoryProvider = new cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingInitDataRepository(dependencies);
    this.getAssistedBookingInitDataRepositoryProvider = getAssistedBookingInitDataRepositoryProvider;
    // Argument order must match AdditionalBaggagePresenter_Factory.create: router, statistics,
    // init params, baggage repository, then init data repository.
    this.additionalBaggagePresenterProvider = DoubleCheck.provider(AdditionalBaggagePresenter_Factory.create(provider, this.additionalBaggageStatisticsProvider, (Provider)getAssistedBookingInitParamsProvider, (Provider)getAdditionalBaggageRepositoryProvider, (Provider)getAssistedBookingInitDataRepositoryProvider));
  }
  
  @Override
  public AdditionalBaggagePresenter getPresenter() {
    // The first call builds the presenter together with its router and statistics. Later calls
    // return the cached instance, even across threads, since DoubleCheck synchronizes the first
    // creation.
    return this.additionalBaggagePresenterProvider.get();
  }
  
  /**
   * Entry point returned by factory. Its private constructor keeps creation inside this class.
   */
  public static final class Factory implements AdditionalBaggageComponent.Factory {
    private Factory() {}
    
    @Override
    public AdditionalBaggageComponent create(AdditionalBaggageComponent.Dependencies dependencies) {
      // A null dependencies object fails here with a NullPointerException rather than later, on
      // the first get.
      Preconditions.checkNotNull(dependencies);
      return new DaggerAdditionalBaggageComponent(dependencies);
    }
  }
  
  /**
   * Adapts Dependencies.getAdditionalBaggageRepository to a Provider, and each get calls the
   * method anew with no caching.
   */
  public static class cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAdditionalBaggageRepository implements Provider<AdditionalBaggageRepository> {
    public final AdditionalBaggageComponent.Dependencies dependencies;
    
    public cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAdditionalBaggageRepository(AdditionalBaggageComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AdditionalBaggageRepository get() {
      AdditionalBaggageRepository additionalBaggageRepository = this.dependencies.getAdditionalBaggageRepository();
      // checkNotNullFromComponent throws a NullPointerException if the dependency returned null,
      // so a null never reaches the presenter.
      Preconditions.checkNotNullFromComponent(additionalBaggageRepository);
      return additionalBaggageRepository;
    }
  }
  
  /**
   * Same adapter pattern for the AppRouter, which the router provider consumes.
   */
  public static class cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAppRouter implements Provider<AppRouter> {
    public final AdditionalBaggageComponent.Dependencies dependencies;
    
    public cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAppRouter(AdditionalBaggageComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AppRouter get() {
      AppRouter appRouter = this.dependencies.getAppRouter();
      Preconditions.checkNotNullFromComponent(appRouter);
      return appRouter;
    }
  }
  
  /**
   * Adapter for the init data repository, which is passed to the presenter factory as its fifth
   * argument.
   */
  public static class cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingInitDataRepository implements Provider<AssistedBookingInitDataRepository> {
    public final AdditionalBaggageComponent.Dependencies dependencies;
    
    public cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingInitDataRepository(AdditionalBaggageComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AssistedBookingInitDataRepository get() {
      AssistedBookingInitDataRepository assistedBookingInitDataRepository = this.dependencies.getAssistedBookingInitDataRepository();
      Preconditions.checkNotNullFromComponent(assistedBookingInitDataRepository);
      return assistedBookingInitDataRepository;
    }
  }
  
  /**
   * Adapter for the init params, the presenter's third argument. Its get fails if Dependencies
   * returns null.
   */
  public static class cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingInitParams implements Provider<AssistedBookingInitParams> {
    public final AdditionalBaggageComponent.Dependencies dependencies;
    
    public cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingInitParams(AdditionalBaggageComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AssistedBookingInitParams get() {
      AssistedBookingInitParams assistedBookingInitParams = this.dependencies.getAssistedBookingInitParams();
      Preconditions.checkNotNullFromComponent(assistedBookingInitParams);
      return assistedBookingInitParams;
    }
  }
  
  /**
   * Adapter for the booking statistics, consumed by the cached statistics provider rather than by
   * the presenter directly.
   */
  public static class cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingStatistics implements Provider<AssistedBookingStatistics> {
    public final AdditionalBaggageComponent.Dependencies dependencies;
    
    public cyvatix_flights_booking_assisted_additionalbaggage_AdditionalBaggageComponent_Dependencies_getAssistedBookingStatistics(AdditionalBaggageComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }
    
    @Override
    public AssistedBookingStatistics get() {
      AssistedBookingStatistics assistedBookingStatistics = this.dependencies.getAssistedBookingStatistics();
      Preconditions.checkNotNullFromComponent(assistedBookingStatistics);
      return assistedBookingStatistics;
    }
  }
}
