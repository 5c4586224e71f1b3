/*
 * Builds and holds the object graph for one passenger form. A factory checks the passenger index
 * and a Dependencies object, the constructor wires every provider once in initialize, and
 * getPresenter hands out the presenter. Outside services reach the graph only through small
 * adapter providers, which call the matching Dependencies method on each get and reject a null
 * result. The interactor, router, statistics and presenter are memoized with DoubleCheck, so each
 * component instance yields one of each. The fixed passenger index is shared by the statistics and
 * the presenter, and a provider must be assigned before any factory that takes it, which fixes the
 * order of steps in initialize.
 */
package cyvatix.flights.booking.assisted.passengerform.di;

import android.app.Application;
import android.content.SharedPreferences;

import cyvatix.common.locale.LocaleRepository;
import cyvatix.common.navigation.AppRouter;
import cyvatix.flights.booking.assisted.passengerform.PassengerFormInteractor;
import cyvatix.flights.booking.assisted.passengerform.PassengerFormInteractor_Factory;
import cyvatix.flights.booking.assisted.passengerform.PassengerFormPresenter;
import cyvatix.flights.booking.assisted.passengerform.PassengerFormPresenter_Factory;
import cyvatix.flights.booking.assisted.passengerform.PassengerFormRouter;
import cyvatix.flights.booking.assisted.passengerform.PassengerFormRouter_Factory;
import cyvatix.flights.booking.assisted.passengerform.documentscanner.DocumentRecognizer;
import cyvatix.flights.booking.assisted.passengerform.documentscanner.DocumentRecognizer_Factory;
import cyvatix.flights.booking.assisted.passengerform.documentscanner.PhotoCameraController;
import cyvatix.flights.booking.assisted.passengerform.statistics.PassengerFormStatistics;
import cyvatix.flights.booking.assisted.passengerform.statistics.PassengerFormStatistics_Factory;
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository;
import cyvatix.flights.booking.assisted.repository.BookingParamsRepository;
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.regula.RegulaService;
import ru.cyvatix.repositories.countries.CountryRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor_Factory;

/**
 * Each instance serves a single passenger index, because the index and the memoized objects live
 * per instance; a second passenger needs a second instance from the factory.
 */
public final class DaggerPassengerFormComponent implements PassengerFormComponent {
  /**
   * This provider is not wrapped in DoubleCheck, so it keeps no instance of its own; within this
   * class it is read when the interactor factory is built, and that interactor is memoized.
   */
  public Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider;

  /**
   * Memoized: the first get builds the interactor, and every later get on this component returns
   * that same object.
   */
  public Provider<PassengerFormInteractor> passengerFormInteractorProvider;

  public Provider<PassengerFormRouter> passengerFormRouterProvider;

  /**
   * This provider is not wrapped in DoubleCheck either, so it keeps no instance of its own.
   */
  public Provider<DocumentRecognizer> documentRecognizerProvider;

  /**
   * The name follows the Dependencies method it forwards to; each get returns whatever camera
   * controller that method returns at the time.
   */
  public Provider<PhotoCameraController> getCameraProvider;

  public Provider<PassengerFormStatistics> passengerFormStatisticsProvider;

  public Provider<PassengerFormPresenter> passengerFormPresenterProvider;

  /**
   * Holds the boxed index given to Factory.create. It is passed to both the statistics factory and
   * the presenter factory, so both see the same passenger.
   */
  public Provider<Integer> passengerIndexProvider;

  public Provider<AssistedBookingInitDataRepository> getAssistedBookingInitDataRepositoryProvider;

  public Provider<BookingParamsRepository> getBookingParamsRepositoryProvider;

  public Provider<CountryRepository> getCountryRepositoryProvider;

  public Provider<LocaleRepository> getLocaleRepositoryProvider;

  public Provider<ProfileStorage> getProfileStorageProvider;

  public Provider<ProfileRepository> getProfileRepositoryProvider;

  public Provider<SharedPreferences> getPreferencesProvider;

  public Provider<AppRouter> getAppRouterProvider;

  public Provider<StringProvider> getStringsProvider;

  public Provider<Application> getApplicationProvider;

  public Provider<RegulaService> getRegulaServiceProvider;

  public Provider<DocumentsRepository> getDocumentsRepositoryProvider;

  public Provider<AssistedBookingStatistics> getAssistedBookingStatisticsProvider;

  /**
   * Private, so Factory.create is the way to obtain an instance. Note the argument order is
   * dependencies first, then index, the reverse of create.
   */
  private DaggerPassengerFormComponent(Dependencies dependenciesParam, Integer passengerIndexParam) {
    initialize(dependenciesParam, passengerIndexParam);
  }

  /**
   * Each call returns a new Factory, which holds no state; components come from its create method.
   */
  public static PassengerFormComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Runs once, from the constructor. Each factory captures the provider objects held in the fields
   * at the moment it is called. A field read before its assignment line is still null, so moving,
   * for example, the getPreferencesProvider line below the CommonDocumentsInteractor line would
   * pass null into that factory.
   */
  public final void initialize(final Dependencies dependenciesParam, final Integer passengerIndexParam) {
    // Wraps the fixed index so it can go to factories that expect a Provider; get returns this
    // same Integer every time.
    this.passengerIndexProvider = InstanceFactory.create(passengerIndexParam);
    // The adapter providers do no work when constructed. They call Dependencies only when get is
    // invoked, so nothing outside is touched until the presenter is first requested.
    this.getAssistedBookingInitDataRepositoryProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAssistedBookingInitDataRepository(dependenciesParam);
    this.getBookingParamsRepositoryProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getBookingParamsRepository(dependenciesParam);
    this.getCountryRepositoryProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getCountryRepository(dependenciesParam);
    this.getLocaleRepositoryProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getLocaleRepository(dependenciesParam);
    this.getProfileStorageProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getProfileStorage(dependenciesParam);
    this.getDocumentsRepositoryProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getDocumentsRepository(dependenciesParam);
    this.getProfileRepositoryProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getProfileRepository(dependenciesParam);
    this.getPreferencesProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getPreferences(dependenciesParam);
    // Five outside dependencies feed this interactor. The country repository and profile storage
    // providers are also shared with the passenger form interactor on the next line.
    this.commonDocumentsInteractorProvider = CommonDocumentsInteractor_Factory.create(getCountryRepositoryProvider, getDocumentsRepositoryProvider, getProfileStorageProvider, getProfileRepositoryProvider, getPreferencesProvider);
    // DoubleCheck makes the interactor lazy and built at most once, on the first get. The
    // unwrapped commonDocumentsInteractorProvider is passed in as is.
    this.passengerFormInteractorProvider = DoubleCheck.provider(PassengerFormInteractor_Factory.create(getAssistedBookingInitDataRepositoryProvider, getBookingParamsRepositoryProvider, getCountryRepositoryProvider, getLocaleRepositoryProvider, getProfileStorageProvider, commonDocumentsInteractorProvider));
    this.getAppRouterProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAppRouter(dependenciesParam);
    this.getStringsProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getStringsProvider(dependenciesParam);
    // Memoized router built from the app router and the string provider, the only two consumers of
    // those adapters.
    this.passengerFormRouterProvider = DoubleCheck.provider(PassengerFormRouter_Factory.create(getAppRouterProvider, getStringsProvider));
    this.getApplicationProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getApplication(dependenciesParam);
    this.getRegulaServiceProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getRegulaService(dependenciesParam);
    // The Application and Regula adapters feed only this recognizer provider.
    this.documentRecognizerProvider = DocumentRecognizer_Factory.create(getApplicationProvider, getRegulaServiceProvider);
    this.getCameraProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getCamera(dependenciesParam);
    this.getAssistedBookingStatisticsProvider = new cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAssistedBookingStatistics(dependenciesParam);
    // Reuses passengerIndexProvider and getBookingParamsRepositoryProvider, which the interactor
    // also receives. Memoized, so repeated gets return one statistics object.
    this.passengerFormStatisticsProvider = DoubleCheck.provider(PassengerFormStatistics_Factory.create(getAssistedBookingStatisticsProvider, passengerIndexProvider, getBookingParamsRepositoryProvider));
    this.passengerFormPresenterProvider = DoubleCheck.provider(PassengerFormPresenter_Factory.create(passengerIndexProvider, passengerFormInteractorProvider, passengerFormRouterProvider, documentRecognizerProvider, getCameraProvider, passengerFormStatisticsProvider));
  }

  @Override
  public PassengerFormPresenter getPresenter() {
    // Because the provider is a DoubleCheck, the first call builds the presenter and every later
    // call on this component returns the same one.
    return passengerFormPresenterProvider.get();
  }

  /**
   * The private constructor means the only way to get a Factory is the static factory method.
   */
  public static final class Factory implements PassengerFormComponent.Factory {
    private Factory() {
    }

    @Override
    public PassengerFormComponent create(int passengerIndex, PassengerFormComponent.Dependencies dependencies) {
      // The int is boxed to an Integer for this check, so it always passes; zero and negative
      // indexes are accepted as they are.
      Preconditions.checkNotNull(passengerIndex);
      // Fails with a NullPointerException when dependencies is null, before any provider is wired.
      Preconditions.checkNotNull(dependencies);
      // The index stays boxed and is handed to the constructor, in the reverse order of this
      // method's parameters.
      return new DaggerPassengerFormComponent(dependencies, passengerIndex);
    }
  }

  /**
   * Adapters like this let a Dependencies method be used where a Provider is expected. Nothing is
   * cached here, so every get calls getAssistedBookingStatistics again; only the memoized
   * statistics object above limits how often that happens.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAssistedBookingStatistics implements Provider<AssistedBookingStatistics> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAssistedBookingStatistics(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public AssistedBookingStatistics get() {
      AssistedBookingStatistics instance = dependencies.getAssistedBookingStatistics();
      // Fails with a NullPointerException if the Dependencies implementation returns null. A
      // missing outside service therefore shows up when the provider is first used, not later
      // inside a consumer.
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Feeds only the passenger form interactor, which is memoized, so in practice it is read when
   * that interactor is built.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAssistedBookingInitDataRepository implements Provider<AssistedBookingInitDataRepository> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAssistedBookingInitDataRepository(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public AssistedBookingInitDataRepository get() {
      AssistedBookingInitDataRepository instance = dependencies.getAssistedBookingInitDataRepository();
      // Same null rule as the other adapters: a null repository stops construction of the
      // interactor with a NullPointerException.
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Passed straight to the presenter factory with no wrapping, so every get asks Dependencies for
   * a camera controller again.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getCamera implements Provider<PhotoCameraController> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getCamera(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public PhotoCameraController get() {
      PhotoCameraController instance = dependencies.getCamera();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Feeds only the document recognizer factory, together with the Application adapter.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getRegulaService implements Provider<RegulaService> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getRegulaService(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public RegulaService get() {
      RegulaService instance = dependencies.getRegulaService();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * The Application is used only by the document recognizer factory in this graph.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getApplication implements Provider<Application> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getApplication(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public Application get() {
      Application instance = dependencies.getApplication();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Used only by the router factory; since the router is memoized, the strings are fetched for
   * that one build.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getStringsProvider implements Provider<StringProvider> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getStringsProvider(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public StringProvider get() {
      StringProvider instance = dependencies.getStringsProvider();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Used only by CommonDocumentsInteractor, which in turn feeds the passenger form interactor.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getDocumentsRepository implements Provider<DocumentsRepository> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getDocumentsRepository(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public DocumentsRepository get() {
      DocumentsRepository instance = dependencies.getDocumentsRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Used only by the router factory, together with the strings adapter.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAppRouter implements Provider<AppRouter> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getAppRouter(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public AppRouter get() {
      AppRouter instance = dependencies.getAppRouter();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Shared by two factories, CommonDocumentsInteractor and the passenger form interactor. Each get
   * calls getCountryRepository again, so both receive whatever that method returns on each call.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getCountryRepository implements Provider<CountryRepository> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getCountryRepository(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public CountryRepository get() {
      CountryRepository instance = dependencies.getCountryRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Used only by CommonDocumentsInteractor.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getPreferences implements Provider<SharedPreferences> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getPreferences(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public SharedPreferences get() {
      SharedPreferences instance = dependencies.getPreferences();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Used only by the passenger form interactor.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getLocaleRepository implements Provider<LocaleRepository> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getLocaleRepository(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public LocaleRepository get() {
      LocaleRepository instance = dependencies.getLocaleRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Used only by CommonDocumentsInteractor, next to the profile storage adapter.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getProfileRepository implements Provider<ProfileRepository> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getProfileRepository(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public ProfileRepository get() {
      ProfileRepository instance = dependencies.getProfileRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Shared by the passenger form interactor and the statistics factory, so both draw on the same
   * Dependencies method.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getBookingParamsRepository implements Provider<BookingParamsRepository> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getBookingParamsRepository(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public BookingParamsRepository get() {
      BookingParamsRepository instance = dependencies.getBookingParamsRepository();
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }

  /**
   * Shared by CommonDocumentsInteractor and the passenger form interactor.
   */
  public static class cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getProfileStorage implements Provider<ProfileStorage> {
    public final PassengerFormComponent.Dependencies dependencies;

    public cyvatix_flights_booking_assisted_passengerform_di_PassengerFormComponent_Dependencies_getProfileStorage(PassengerFormComponent.Dependencies dependenciesParam) {
      this.dependencies = dependenciesParam;
    }

    @Override
    public ProfileStorage get() {
      ProfileStorage instance = dependencies.getProfileStorage();
      // A null profile storage fails here with a NullPointerException, whichever of the two
      // factories asked for it.
      Preconditions.checkNotNullFromComponent(instance);
      return instance;
    }
  }
}
