/*
 * Builds the object graph for the insurances step of assisted booking and hands out its presenter.
 * A caller gets a Factory from factory() and passes a Dependencies object to create. The
 * constructor then runs initialize, which wraps each Dependencies getter in a small Provider
 * adapter and stacks scoped providers for the router, the statistics and the presenter on top of
 * them. The adapters keep only the Dependencies reference and call its getters when their get
 * runs, rejecting null results. getPresenter resolves the chain, so the router, statistics and
 * presenter are built on first request and then reused for the life of this component.
 */
package cyvatix.flights.booking.assisted.insurance.di;

import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.insurance.InsurancesPresenter;
import cyvatix.flights.booking.assisted.insurance.InsurancesPresenter_Factory;
import cyvatix.flights.booking.assisted.insurance.InsurancesRouter;
import cyvatix.flights.booking.assisted.insurance.InsurancesRouter_Factory;
import cyvatix.flights.booking.assisted.insurance.statistics.InsurancesStatistics;
import cyvatix.flights.booking.assisted.insurance.statistics.InsurancesStatistics_Factory;
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository;
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository;
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository;
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository;
import cyvatix.flights.booking.assisted.repository.InsurancesRepository;
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInsurancesComponent implements InsurancesComponent {
  /**
   * The eight adapter fields (the five repositories, AppRouter, StringProvider and
   * AssistedBookingStatistics) do no caching. The three router, statistics and presenter fields
   * hold DoubleCheck wrappers that build their object once.
   */
  public Provider<AdditionalBaggageRepository> getAdditionalBaggageRepositoryProvider;

  public Provider<AdditionalServicesRepository> getAdditionalServicesRepositoryProvider;

  public Provider<AssistedBookingInitDataRepository> getInitDataRepositoryProvider;

  public Provider<BookingParamsRepository> getBookingParamsRepositoryProvider;

  public Provider<InsurancesRepository> getInsurancesRepositoryProvider;

  public Provider<AppRouter> getAppRouterProvider;

  public Provider<StringProvider> getStringProvider;

  /**
   * Scoped: one InsurancesRouter per component, built from getAppRouterProvider and
   * getStringProvider the first time it is asked for.
   */
  public Provider<InsurancesRouter> insurancesRouterProvider;

  public Provider<AssistedBookingStatistics> getAssistedBookingStatisticsProvider;

  /**
   * Scoped: one InsurancesStatistics per component, shared by everything that receives this
   * provider.
   */
  public Provider<InsurancesStatistics> insurancesStatisticsProvider;

  /**
   * Root of the graph and the only field getPresenter reads.
   */
  public Provider<InsurancesPresenter> insurancesPresenterProvider;

  /**
   * Private, so the only way in is Factory.create, which has already rejected a null Dependencies
   * before initialize hands it to the adapters.
   */
  private DaggerInsurancesComponent(Dependencies dependenciesParam) {

    initialize(dependenciesParam);
  }

  /**
   * Returns a new, stateless Factory on each call. Calling create twice, even with the same
   * Dependencies, gives two components with separate router, statistics and presenter instances.
   */
  public static InsurancesComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters here: each scoped provider is built from fields assigned earlier in this method,
   * so moving a line below one of its users would pass null into the matching _Factory.create. The
   * adapter constructors only store dependenciesParam; their getters run later.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Dependencies dependenciesParam) {
    this.getAdditionalBaggageRepositoryProvider = new cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAdditionalBaggageRepository(dependenciesParam);
    this.getAdditionalServicesRepositoryProvider = new cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAdditionalServicesRepository(dependenciesParam);
    this.getInitDataRepositoryProvider = new cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getInitDataRepository(dependenciesParam);
    this.getBookingParamsRepositoryProvider = new cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getBookingParamsRepository(dependenciesParam);
    this.getInsurancesRepositoryProvider = new cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getInsurancesRepository(dependenciesParam);
    this.getAppRouterProvider = new cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAppRouter(dependenciesParam);
    this.getStringProvider = new cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getStringProvider(dependenciesParam);
    // DoubleCheck.provider memoizes the factory: the first get builds the router, and every later
    // get returns that same instance, even across threads.
    this.insurancesRouterProvider = DoubleCheck.provider(InsurancesRouter_Factory.create(getAppRouterProvider, getStringProvider));
    this.getAssistedBookingStatisticsProvider = new cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAssistedBookingStatistics(dependenciesParam);
    // Needs getAssistedBookingStatisticsProvider, which is assigned on the line just above.
    this.insurancesStatisticsProvider = DoubleCheck.provider(InsurancesStatistics_Factory.create(getAssistedBookingStatisticsProvider));
    // The presenter gets the five repository adapters plus the two scoped providers, so it shares
    // this component's single router and statistics instances.
    this.insurancesPresenterProvider = DoubleCheck.provider(InsurancesPresenter_Factory.create(getAdditionalBaggageRepositoryProvider, getAdditionalServicesRepositoryProvider, getInitDataRepositoryProvider, getBookingParamsRepositoryProvider, getInsurancesRepositoryProvider, insurancesRouterProvider, insurancesStatisticsProvider));
  }

  /**
   * Repeated calls return the same presenter once it exists. The first call resolves the graph, so
   * a null from a Dependencies getter can show up here as a NullPointerException instead of at
   * create time.
   */
  @Override
  public InsurancesPresenter getPresenter() {
    return insurancesPresenterProvider.get();
  }

  /**
   * Adapts Dependencies.getAdditionalBaggageRepository to the Provider type the factories take.
   * Nothing is cached: each get calls the getter again and uses whatever it returns at that
   * moment.
   */
  public static class cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAdditionalBaggageRepository implements Provider<AdditionalBaggageRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAdditionalBaggageRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AdditionalBaggageRepository get() {
      AdditionalBaggageRepository additionalBaggageRepository = dependencies.getAdditionalBaggageRepository();
      // Dependencies getters must not return null; a null result fails fast with
      // NullPointerException instead of reaching the presenter.
      if (additionalBaggageRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return additionalBaggageRepository;
    }
  }

  /**
   * Same contract for getAdditionalServicesRepository: no cache, and null is rejected.
   */
  public static class cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAdditionalServicesRepository implements Provider<AdditionalServicesRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAdditionalServicesRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AdditionalServicesRepository get() {
      AdditionalServicesRepository additionalServicesRepository = dependencies.getAdditionalServicesRepository();
      if (additionalServicesRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return additionalServicesRepository;
    }
  }

  /**
   * Adapts getInitDataRepository with the same per-call lookup and null check.
   */
  public static class cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getInitDataRepository implements Provider<AssistedBookingInitDataRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getInitDataRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingInitDataRepository get() {
      AssistedBookingInitDataRepository initDataRepository = dependencies.getInitDataRepository();
      if (initDataRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return initDataRepository;
    }
  }

  /**
   * Adapts getBookingParamsRepository; no cache, and null is rejected.
   */
  public static class cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getBookingParamsRepository implements Provider<BookingParamsRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getBookingParamsRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BookingParamsRepository get() {
      BookingParamsRepository bookingParamsRepository = dependencies.getBookingParamsRepository();
      if (bookingParamsRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return bookingParamsRepository;
    }
  }

  /**
   * Adapts getInsurancesRepository; each get goes back to Dependencies.
   */
  public static class cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getInsurancesRepository implements Provider<InsurancesRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getInsurancesRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public InsurancesRepository get() {
      InsurancesRepository insurancesRepository = dependencies.getInsurancesRepository();
      if (insurancesRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return insurancesRepository;
    }
  }

  /**
   * AppRouter goes only to InsurancesRouter_Factory and never to the presenter directly.
   */
  public static class cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAppRouter implements Provider<AppRouter> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAppRouter(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppRouter get() {
      AppRouter appRouter = dependencies.getAppRouter();
      if (appRouter == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return appRouter;
    }
  }

  /**
   * StringProvider is also used only by the router factory.
   */
  public static class cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getStringProvider implements Provider<StringProvider> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getStringProvider(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public StringProvider get() {
      StringProvider stringProvider = dependencies.getStringProvider();
      if (stringProvider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return stringProvider;
    }
  }

  /**
   * Used only by InsurancesStatistics_Factory, whose memoized result is the statistics object the
   * presenter sees.
   */
  public static class cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAssistedBookingStatistics implements Provider<AssistedBookingStatistics> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_insurance_di_InsurancesComponent_Dependencies_getAssistedBookingStatistics(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AssistedBookingStatistics get() {
      AssistedBookingStatistics assistedBookingStatistics = dependencies.getAssistedBookingStatistics();
      if (assistedBookingStatistics == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return assistedBookingStatistics;
    }
  }

  /**
   * Keeps no state. Its private constructor means instances come only from factory().
   */
  public static final class Factory implements InsurancesComponent.Factory {
    private Factory() {}

    @Override
    public InsurancesComponent create(Dependencies dependencies) {
      // A null Dependencies is rejected here with NullPointerException, before any adapter can
      // hold it.
      Preconditions.checkNotNull(dependencies);
      return new DaggerInsurancesComponent(dependencies);
    }
  }
}
