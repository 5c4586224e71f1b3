/*
 * Builds the object graph for the order details step of assisted booking and exposes its
 * presenter. Callers go through factory() and then create with a Dependencies object, and the
 * private constructor runs initialize. initialize turns each Dependencies getter into a Provider
 * adapter and then stacks memoized providers for the router, the statistics and the presenter on
 * them, in dependency order. Adapters defer every Dependencies call until their get runs and
 * reject null. Within one component, getPresenter always yields the same presenter, which shares
 * one router and one statistics instance.
 */
package cyvatix.flights.booking.assisted.orderdetails.di;

import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.orderdetails.OrderDetailsPresenter;
import cyvatix.flights.booking.assisted.orderdetails.OrderDetailsPresenter_Factory;
import cyvatix.flights.booking.assisted.orderdetails.OrderDetailsRouter;
import cyvatix.flights.booking.assisted.orderdetails.OrderDetailsRouter_Factory;
import cyvatix.flights.booking.assisted.orderdetails.statistics.OrderDetailsStatistics;
import cyvatix.flights.booking.assisted.orderdetails.statistics.OrderDetailsStatistics_Factory;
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

public final class DaggerOrderDetailsComponent implements OrderDetailsComponent {
  /**
   * The eight plain adapters (five repositories, AppRouter, StringProvider and
   * AssistedBookingStatistics) ask Dependencies again on every get. Only
   * orderDetailsRouterProvider, orderDetailsStatisticsProvider and orderDetailsPresenterProvider
   * keep an instance.
   */
  public Provider<AdditionalBaggageRepository> getAdditionalBaggageRepositoryProvider;

  public Provider<AdditionalServicesRepository> getAdditionalServicesRepositoryProvider;

  public Provider<AssistedBookingInitDataRepository> getInitDataRepositoryProvider;

  public Provider<BookingParamsRepository> getBookingParamsRepositoryProvider;

  /**
   * The insurances repository is also a presenter input on this screen, alongside the baggage,
   * services, init data and booking params repositories.
   */
  public Provider<InsurancesRepository> getInsurancesRepositoryProvider;

  public Provider<AppRouter> getAppRouterProvider;

  public Provider<StringProvider> getStringProvider;

  /**
   * Memoized: the OrderDetailsRouter is created once, from the app router and the string provider.
   */
  public Provider<OrderDetailsRouter> orderDetailsRouterProvider;

  public Provider<AssistedBookingStatistics> getAssistedBookingStatisticsProvider;

  /**
   * Memoized statistics built from AssistedBookingStatistics on first use.
   */
  public Provider<OrderDetailsStatistics> orderDetailsStatisticsProvider;

  /**
   * The only provider getPresenter reads; it pulls in everything else on its first get.
   */
  public Provider<OrderDetailsPresenter> orderDetailsPresenterProvider;

  /**
   * Not callable from outside; Factory.create checks for null first and then lands here.
   */
  private DaggerOrderDetailsComponent(Dependencies dependenciesParam) {

    initialize(dependenciesParam);
  }

  /**
   * Each call returns a new Factory. Because it keeps no state, separate create calls produce
   * fully independent graphs.
   */
  public static OrderDetailsComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The statements run in dependency order: the adapters first, then the router and statistics,
   * and the presenter last, because each _Factory.create receives fields that must already be
   * assigned. Reordering them would hand a null provider to a factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Dependencies dependenciesParam) {
    this.getAdditionalBaggageRepositoryProvider = new cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAdditionalBaggageRepository(dependenciesParam);
    this.getAdditionalServicesRepositoryProvider = new cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAdditionalServicesRepository(dependenciesParam);
    this.getInitDataRepositoryProvider = new cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getInitDataRepository(dependenciesParam);
    this.getBookingParamsRepositoryProvider = new cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getBookingParamsRepository(dependenciesParam);
    this.getInsurancesRepositoryProvider = new cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getInsurancesRepository(dependenciesParam);
    this.getAppRouterProvider = new cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAppRouter(dependenciesParam);
    this.getStringProvider = new cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getStringProvider(dependenciesParam);
    // With DoubleCheck, a later get never rebuilds the router; all consumers in this component
    // receive the instance created on the first request.
    this.orderDetailsRouterProvider = DoubleCheck.provider(OrderDetailsRouter_Factory.create(getAppRouterProvider, getStringProvider));
    this.getAssistedBookingStatisticsProvider = new cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAssistedBookingStatistics(dependenciesParam);
    // Relies on getAssistedBookingStatisticsProvider being assigned just before this line.
    this.orderDetailsStatisticsProvider = DoubleCheck.provider(OrderDetailsStatistics_Factory.create(getAssistedBookingStatisticsProvider));
    // Seven inputs: the five repository adapters, then the scoped router and statistics, so the
    // presenter and any other holder of those providers share the same router and statistics.
    this.orderDetailsPresenterProvider = DoubleCheck.provider(OrderDetailsPresenter_Factory.create(getAdditionalBaggageRepositoryProvider, getAdditionalServicesRepositoryProvider, getInitDataRepositoryProvider, getBookingParamsRepositoryProvider, getInsurancesRepositoryProvider, orderDetailsRouterProvider, orderDetailsStatisticsProvider));
  }

  /**
   * The first call triggers construction and the Dependencies lookups, so a null dependency can
   * surface here as a NullPointerException. Later calls return the cached presenter.
   */
  @Override
  public OrderDetailsPresenter getPresenter() {
    return orderDetailsPresenterProvider.get();
  }

  /**
   * Bridges Dependencies.getAdditionalBaggageRepository to Provider. It stores only the
   * Dependencies reference, and each get makes a fresh call, with no caching.
   */
  public static class cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAdditionalBaggageRepository implements Provider<AdditionalBaggageRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAdditionalBaggageRepository(Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AdditionalBaggageRepository get() {
      AdditionalBaggageRepository additionalBaggageRepository = dependencies.getAdditionalBaggageRepository();
      // A getter that returns null breaks the non-null contract. Throwing here stops the null
      // before it reaches a factory.
      if (additionalBaggageRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return additionalBaggageRepository;
    }
  }

  /**
   * Same shape for getAdditionalServicesRepository: a fresh lookup per get and a null check.
   */
  public static class cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAdditionalServicesRepository implements Provider<AdditionalServicesRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAdditionalServicesRepository(Dependencies dependencies) {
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
   * Per-call adapter over getInitDataRepository, with the same null rejection.
   */
  public static class cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getInitDataRepository implements Provider<AssistedBookingInitDataRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getInitDataRepository(Dependencies dependencies) {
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
   * Per-call adapter over getBookingParamsRepository; a null result throws.
   */
  public static class cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getBookingParamsRepository implements Provider<BookingParamsRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getBookingParamsRepository(Dependencies dependencies) {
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
   * Per-call adapter over getInsurancesRepository; a null result throws.
   */
  public static class cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getInsurancesRepository implements Provider<InsurancesRepository> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getInsurancesRepository(Dependencies dependencies) {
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
   * The AppRouter from Dependencies feeds only OrderDetailsRouter_Factory.
   */
  public static class cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAppRouter implements Provider<AppRouter> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAppRouter(Dependencies dependencies) {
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
   * StringProvider reaches only the router factory in this graph.
   */
  public static class cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getStringProvider implements Provider<StringProvider> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getStringProvider(Dependencies dependencies) {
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
   * Feeds only OrderDetailsStatistics_Factory; the statistics built from it are then memoized.
   */
  public static class cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAssistedBookingStatistics implements Provider<AssistedBookingStatistics> {
    public final Dependencies dependencies;

    public cyvatix_flights_booking_assisted_orderdetails_di_OrderDetailsComponent_Dependencies_getAssistedBookingStatistics(Dependencies dependencies) {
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
   * Stateless implementation of OrderDetailsComponent.Factory. Its private constructor leaves
   * factory() as the only source.
   */
  public static final class Factory implements OrderDetailsComponent.Factory {
    private Factory() {}

    @Override
    public OrderDetailsComponent create(Dependencies dependencies) {
      // Rejects a null Dependencies up front with NullPointerException, so the adapters never hold
      // null.
      Preconditions.checkNotNull(dependencies);
      return new DaggerOrderDetailsComponent(dependencies);
    }
  }
}
