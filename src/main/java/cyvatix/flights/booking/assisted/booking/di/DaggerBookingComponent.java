/*
 * Wires the assisted flight booking screen's objects from an outside BookingComponent.Dependencies
 * and hands out one BookingPresenter. A caller gets a Factory from factory() and passes a non-null
 * Dependencies to create. The private constructor then runs initialize, which links a chain of
 * Provider objects but builds no booking object yet. Each Dependencies getter is wrapped in a
 * small adapter Provider that calls it on every get() and rejects null. The interactor, router,
 * statistics and presenter providers are memoized with DoubleCheck, so each is built once per
 * component, while the two use case providers build a new object whenever asked.
 */
package cyvatix.flights.booking.assisted.booking.di;

import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.booking.BookingInteractor;
import cyvatix.flights.booking.assisted.booking.BookingInteractor_Factory;
import cyvatix.flights.booking.assisted.booking.BookingPresenter;
import cyvatix.flights.booking.assisted.booking.BookingPresenter_Factory;
import cyvatix.flights.booking.assisted.booking.BookingRouter;
import cyvatix.flights.booking.assisted.booking.BookingRouter_Factory;
import cyvatix.flights.booking.assisted.booking.statistics.BookingStatistics;
import cyvatix.flights.booking.assisted.booking.statistics.BookingStatistics_Factory;
import cyvatix.flights.booking.assisted.booking.usecase.CreateOrderUseCase;
import cyvatix.flights.booking.assisted.booking.usecase.CreateOrderUseCase_Factory;
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.domain.repository.AssistedBookingRepository;
import cyvatix.flights.booking.assisted.domain.usecase.AssistedBookUseCase;
import cyvatix.flights.booking.assisted.domain.usecase.AssistedBookUseCase_Factory;
import cyvatix.flights.booking.assisted.repository.AdditionalBaggageRepository;
import cyvatix.flights.booking.assisted.repository.AdditionalServicesRepository;
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository;
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository;
import cyvatix.flights.booking.assisted.repository.InsurancesRepository;
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics;
import cyvatix.profile.auth.api.AuthRouter;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.settings.SettingsRepository;

public final class DaggerBookingComponent implements BookingComponent {
   /**
    * The providers are kept as fields so later factory calls in initialize can pass them on. A
    * factory captures whatever value a field holds at the moment it is called, so a field read
    * before it is assigned would hand a null provider downstream.
    */
   public Provider<AssistedBookUseCase> assistedBookUseCaseProvider;
   public Provider<AssistedBookingRepository> getAssistedBookingRepositoryProvider;
   public Provider<AssistedBookingInitParams> getAssistedBookingInitParamsProvider;
   public Provider<AssistedBookingInitDataRepository> getAssistedBookingInitDataRepositoryProvider;
   public Provider<BookingParamsRepository> getBookingParamsRepositoryProvider;
   public Provider<ProfileStorage> getProfileStorageProvider;
   public Provider<ProfileRepository> getProfileRepositoryProvider;
   public Provider<SettingsRepository> getSettingsRepositoryProvider;
   public Provider<AdditionalBaggageRepository> getAdditionalBaggageRepositoryProvider;
   public Provider<AdditionalServicesRepository> getAdditionalServicesRepositoryProvider;
   public Provider<InsurancesRepository> getInsurancesRepositoryProvider;
   public Provider<AssistedBookingStatistics> getAssistedBookingStatisticsProvider;
   public Provider<CreateOrderUseCase> createOrderUseCaseProvider;
   public Provider<BookingInteractor> bookingInteractorProvider;
   public Provider<AppRouter> getAppRouterProvider;
   public Provider<AuthRouter> getAuthRouterProvider;
   public Provider<StringProvider> getStringProvider;
   public Provider<BookingRouter> bookingRouterProvider;
   public Provider<BookingStatistics> bookingStatisticsProvider;
   /**
    * Top of the chain: getPresenter reads only this field, and every other provider is reached
    * through it.
    */
   public Provider<BookingPresenter> bookingPresenterProvider;

   /**
    * Private, so the only way in is Factory.create, which has already checked dependencies for
    * null before this runs.
    */
   private DaggerBookingComponent(BookingComponent.Dependencies dependencies) {
      initialize(dependencies);
   }

   /**
    * Builds providers in dependency order: plain adapters first, then factories that combine them,
    * ending with the presenter. Nothing here calls a Dependencies getter, because the adapters
    * only store the reference, so no outside object is requested until some get() runs.
    */
   public final void initialize(BookingComponent.Dependencies dependenciesParam) {
      this.assistedBookUseCaseProvider = AssistedBookUseCase_Factory.create(this.getAssistedBookingRepositoryProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingRepository(dependenciesParam));
      this.getAssistedBookingInitParamsProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingInitParams(dependenciesParam);
      this.getAssistedBookingInitDataRepositoryProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingInitDataRepository(dependenciesParam);
      this.getBookingParamsRepositoryProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getBookingParamsRepository(dependenciesParam);
      this.getProfileStorageProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getProfileStorage(dependenciesParam);
      this.getProfileRepositoryProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getProfileRepository(dependenciesParam);
      this.getSettingsRepositoryProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getSettingsRepository(dependenciesParam);
      this.getAdditionalBaggageRepositoryProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAdditionalBaggageRepository(dependenciesParam);
      this.getAdditionalServicesRepositoryProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAdditionalServicesRepository(dependenciesParam);
      this.getInsurancesRepositoryProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getInsurancesRepository(dependenciesParam);
      this.getAssistedBookingStatisticsProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingStatistics(dependenciesParam);
      // All five inputs must already be assigned above. The result is unscoped, but its only
      // consumer is the memoized interactor, so in practice one CreateOrderUseCase is made per
      // interactor build.
      this.createOrderUseCaseProvider = CreateOrderUseCase_Factory.create(this.getAssistedBookingRepositoryProvider, this.getAssistedBookingStatisticsProvider, this.getAssistedBookingInitDataRepositoryProvider, this.getAssistedBookingInitParamsProvider, this.getBookingParamsRepositoryProvider);
      this.bookingInteractorProvider = DoubleCheck.provider(BookingInteractor_Factory.create(this.getAssistedBookingInitParamsProvider, this.getAssistedBookingInitDataRepositoryProvider, this.getBookingParamsRepositoryProvider, this.getProfileStorageProvider, this.getProfileRepositoryProvider, this.getSettingsRepositoryProvider, this.getAdditionalBaggageRepositoryProvider, this.getAdditionalServicesRepositoryProvider, this.getInsurancesRepositoryProvider, this.createOrderUseCaseProvider));
      // The app router, auth router and string adapters feed only the router factory, so they are
      // set just before it.
      this.getAppRouterProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAppRouter(dependenciesParam);
      this.getAuthRouterProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAuthRouter(dependenciesParam);
      this.getStringProvider = new DaggerBookingComponent.cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getStringProvider(dependenciesParam);
      // Memoized, so the presenter and any other caller of this provider share one BookingRouter
      // per component.
      this.bookingRouterProvider = DoubleCheck.provider(BookingRouter_Factory.create(this.getAppRouterProvider, this.getAuthRouterProvider, this.getStringProvider));
      // Shares the AssistedBookingStatistics and BookingParamsRepository adapters with the
      // create-order use case. Memoizing it gives one BookingStatistics per component.
      this.bookingStatisticsProvider = DoubleCheck.provider(BookingStatistics_Factory.create(this.getAssistedBookingStatisticsProvider, this.getBookingParamsRepositoryProvider));
      // Comes last because it reads the four combined providers built above. The presenter and the
      // interactor both receive the baggage, services, insurance, init data and init params
      // providers. Because the adapters do not cache, whether both see the same instance depends
      // on what the Dependencies getters return.
      this.bookingPresenterProvider = DoubleCheck.provider(BookingPresenter_Factory.create(this.assistedBookUseCaseProvider, this.bookingInteractorProvider, this.bookingRouterProvider, this.bookingStatisticsProvider, this.getAdditionalBaggageRepositoryProvider, this.getAdditionalServicesRepositoryProvider, this.getInsurancesRepositoryProvider, this.getAssistedBookingInitDataRepositoryProvider, this.getAssistedBookingInitParamsProvider));
   }

   /**
    * Because the presenter provider is memoized, repeated calls return the same presenter for the
    * life of this component. The Dependencies getters run only when a provider's get() reaches
    * them. A null from any of them therefore surfaces as a NullPointerException at that later
    * point, not when create was called.
    */
   public BookingPresenter getPresenter() {
      return (BookingPresenter)this.bookingPresenterProvider.get();
   }

   /**
    * Each call returns a new Factory, but Factory holds no state, so any instance behaves the
    * same.
    */
   public static BookingComponent.Factory factory() {
      return new DaggerBookingComponent.Factory();
   }

   /**
    * The sole route to a DaggerBookingComponent, since the component's constructor is private.
    */
   public static final class Factory implements BookingComponent.Factory {
      private Factory() {
      }

      /**
       * Each call makes a separate component with its own memoized interactor, router, statistics
       * and presenter. Two components built from the same Dependencies therefore hold two distinct
       * presenters.
       */
      public BookingComponent create(BookingComponent.Dependencies dependencies) {
         // Throws NullPointerException for a null dependencies, so no adapter below ever holds a
         // null reference.
         Preconditions.checkNotNull(dependencies);
         return new DaggerBookingComponent(dependencies);
      }
   }

   /**
    * Adapter pattern shared by every nested class below: keep the Dependencies reference and
    * forward each get() to the matching getter, with no caching. This one supplies StringProvider
    * to the router factory only.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getStringProvider implements Provider<StringProvider> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getStringProvider(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public StringProvider get() {
         // Preconditions.checkNotNullFromComponent throws NullPointerException if the getter
         // returns null, and otherwise returns the value unchanged.
         return (StringProvider)Preconditions.checkNotNullFromComponent(this.dependencies.getStringProvider());
      }
   }

   /**
    * Supplies AuthRouter, read only by the router factory.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAuthRouter implements Provider<AuthRouter> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAuthRouter(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public AuthRouter get() {
         return (AuthRouter)Preconditions.checkNotNullFromComponent(this.dependencies.getAuthRouter());
      }
   }

   /**
    * Supplies AppRouter, read only by the router factory.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAppRouter implements Provider<AppRouter> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAppRouter(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public AppRouter get() {
         return (AppRouter)Preconditions.checkNotNullFromComponent(this.dependencies.getAppRouter());
      }
   }

   /**
    * Used by both the create-order use case and BookingStatistics. Every get() asks Dependencies
    * again rather than reusing an earlier result.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingStatistics implements Provider<AssistedBookingStatistics> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingStatistics(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public AssistedBookingStatistics get() {
         return (AssistedBookingStatistics)Preconditions.checkNotNullFromComponent(this.dependencies.getAssistedBookingStatistics());
      }
   }

   /**
    * Feeds InsurancesRepository to both the interactor and the presenter.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getInsurancesRepository implements Provider<InsurancesRepository> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getInsurancesRepository(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public InsurancesRepository get() {
         return (InsurancesRepository)Preconditions.checkNotNullFromComponent(this.dependencies.getInsurancesRepository());
      }
   }

   /**
    * Feeds AdditionalServicesRepository to both the interactor and the presenter.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAdditionalServicesRepository implements Provider<AdditionalServicesRepository> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAdditionalServicesRepository(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public AdditionalServicesRepository get() {
         return (AdditionalServicesRepository)Preconditions.checkNotNullFromComponent(this.dependencies.getAdditionalServicesRepository());
      }
   }

   /**
    * Feeds AdditionalBaggageRepository to both the interactor and the presenter.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAdditionalBaggageRepository implements Provider<AdditionalBaggageRepository> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAdditionalBaggageRepository(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public AdditionalBaggageRepository get() {
         return (AdditionalBaggageRepository)Preconditions.checkNotNullFromComponent(this.dependencies.getAdditionalBaggageRepository());
      }
   }

   /**
    * SettingsRepository is read only by the interactor factory.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getSettingsRepository implements Provider<SettingsRepository> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getSettingsRepository(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public SettingsRepository get() {
         return (SettingsRepository)Preconditions.checkNotNullFromComponent(this.dependencies.getSettingsRepository());
      }
   }

   /**
    * ProfileRepository is read only by the interactor factory.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getProfileRepository implements Provider<ProfileRepository> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getProfileRepository(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public ProfileRepository get() {
         return (ProfileRepository)Preconditions.checkNotNullFromComponent(this.dependencies.getProfileRepository());
      }
   }

   /**
    * ProfileStorage is read only by the interactor factory.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getProfileStorage implements Provider<ProfileStorage> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getProfileStorage(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public ProfileStorage get() {
         return (ProfileStorage)Preconditions.checkNotNullFromComponent(this.dependencies.getProfileStorage());
      }
   }

   /**
    * The most shared adapter: the create-order use case, the interactor and BookingStatistics all
    * read it, and each read calls the Dependencies getter anew.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getBookingParamsRepository implements Provider<BookingParamsRepository> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getBookingParamsRepository(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public BookingParamsRepository get() {
         return (BookingParamsRepository)Preconditions.checkNotNullFromComponent(this.dependencies.getBookingParamsRepository());
      }
   }

   /**
    * Read by the create-order use case, the interactor and the presenter, each through its own
    * get() call.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingInitDataRepository implements Provider<AssistedBookingInitDataRepository> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingInitDataRepository(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public AssistedBookingInitDataRepository get() {
         return (AssistedBookingInitDataRepository)Preconditions.checkNotNullFromComponent(this.dependencies.getAssistedBookingInitDataRepository());
      }
   }

   /**
    * Read by the create-order use case, the interactor and the presenter. It is requested from
    * Dependencies on each get(), so the value seen is whatever the getter returns at that moment.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingInitParams implements Provider<AssistedBookingInitParams> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingInitParams(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public AssistedBookingInitParams get() {
         return (AssistedBookingInitParams)Preconditions.checkNotNullFromComponent(this.dependencies.getAssistedBookingInitParams());
      }
   }

   /**
    * The only adapter created inline in an argument. It serves AssistedBookUseCase and the
    * create-order use case, both of which are unscoped and may call get() more than once.
    */
   public static class cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingRepository implements Provider<AssistedBookingRepository> {
      public final BookingComponent.Dependencies dependencies;

      public cyvatix_flights_booking_assisted_booking_di_BookingComponent_Dependencies_getAssistedBookingRepository(BookingComponent.Dependencies dependencies) {
         this.dependencies = dependencies;
      }

      public AssistedBookingRepository get() {
         return (AssistedBookingRepository)Preconditions.checkNotNullFromComponent(this.dependencies.getAssistedBookingRepository());
      }
   }
}
