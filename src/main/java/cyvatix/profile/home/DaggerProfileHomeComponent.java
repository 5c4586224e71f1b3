/*
 * Builds the view models of the profile home screens from one ProfileHomeDependencies object,
 * using Dagger's javax.inject Provider graph. Factory.create rejects a null dependencies object
 * and builds the component, whose constructor runs initialize. initialize wraps each needed
 * dependency getter in a nested adapter, then stacks X_Factory providers on those adapters in
 * dependency order, storing every provider in a public field. getViewModelFactory hands nine of
 * these providers, keyed by view model class, to a ViewModelFactory that Android's
 * ViewModelProvider can use. No provider here is wrapped in a caching holder, so whether instances
 * are shared is decided by the factories and the dependency getters.
 */
package cyvatix.profile.home;

import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cyvatix.common.android.clipboard.domain.ClipboardRepository;
import cyvatix.common.android.clipboard.domain.CopyToClipboardUseCase;
import cyvatix.common.android.clipboard.domain.CopyToClipboardUseCase_Factory;
import cyvatix.common.database.feature.profile.findticket.FindTicketContactSupportHistoryDao;
import cyvatix.common.di.android.viewmodel.ViewModelFactory;
import cyvatix.common.locale.LocaleRepository;
import cyvatix.common.navigation.AppRouter;
import cyvatix.common.places.service.repository.PlacesRepository;
import cyvatix.common.preferences.AppPreferences;
import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.profile.auth.api.AuthRouter;
import cyvatix.profile.auth.api.LoginInteractor;
import cyvatix.profile.auth.api.LoginStatsInteractor;
import cyvatix.profile.common.data.FindTicketContactSupportHistoryRepositoryImpl;
import cyvatix.profile.common.data.FindTicketContactSupportHistoryRepositoryImpl_Factory;
import cyvatix.profile.common.navigation.NavigationHolder;
import cyvatix.profile.common.navigation.OpenContactDelegate;
import cyvatix.profile.common.navigation.OpenContactDelegate_Factory;
import cyvatix.profile.domain.GetCountOfFAQUseCase;
import cyvatix.profile.domain.GetCountOfFAQUseCase_Factory;
import cyvatix.profile.domain.GetQuickFaqCategoriesUseCase;
import cyvatix.profile.domain.GetQuickFaqCategoriesUseCase_Factory;
import cyvatix.profile.domain.IsFindTicketAlgorithmAvailableUseCase;
import cyvatix.profile.domain.IsFindTicketAlgorithmAvailableUseCase_Factory;
import cyvatix.profile.domain.IsFindTicketAppealBeingProcessedUseCase;
import cyvatix.profile.domain.IsFindTicketAppealBeingProcessedUseCase_Factory;
import cyvatix.profile.home.auth.authorized.AuthorizedRouter;
import cyvatix.profile.home.auth.authorized.AuthorizedRouter_Factory;
import cyvatix.profile.home.auth.authorized.AuthorizedViewModel;
import cyvatix.profile.home.auth.authorized.AuthorizedViewModel_Factory;
import cyvatix.profile.home.auth.unauthorized.UnauthorizedViewModel;
import cyvatix.profile.home.auth.unauthorized.UnauthorizedViewModel_Factory;
import cyvatix.profile.home.devsettings.DevSettingsRouter;
import cyvatix.profile.home.devsettings.DevSettingsRouter_Factory;
import cyvatix.profile.home.devsettings.DevSettingsViewModel;
import cyvatix.profile.home.devsettings.DevSettingsViewModel_Factory;
import cyvatix.profile.home.documents.DocumentsRouter;
import cyvatix.profile.home.documents.DocumentsRouter_Factory;
import cyvatix.profile.home.documents.DocumentsViewModel;
import cyvatix.profile.home.documents.DocumentsViewModel_Factory;
import cyvatix.profile.home.information.InformationRouter;
import cyvatix.profile.home.information.InformationRouter_Factory;
import cyvatix.profile.home.information.InformationViewModel;
import cyvatix.profile.home.information.InformationViewModel_Factory;
import cyvatix.profile.home.other.OtherRouter;
import cyvatix.profile.home.other.OtherRouter_Factory;
import cyvatix.profile.home.other.OtherViewModel;
import cyvatix.profile.home.other.OtherViewModel_Factory;
import cyvatix.profile.home.settings.SettingsRouter;
import cyvatix.profile.home.settings.SettingsRouter_Factory;
import cyvatix.profile.home.settings.SettingsViewModel;
import cyvatix.profile.home.settings.SettingsViewModel_Factory;
import cyvatix.profile.home.support.SupportRouter;
import cyvatix.profile.home.support.SupportRouter_Factory;
import cyvatix.profile.home.support.SupportViewModel;
import cyvatix.profile.home.support.SupportViewModel_Factory;
import cyvatix.profile.old.screen.faq.FaqInteractor;
import cyvatix.profile.old.screen.faq.FaqInteractor_Factory;
import cyvatix.profile.old.screen.settings.SettingsInteractor;
import cyvatix.profile.old.screen.settings.SettingsInteractor_Factory;
import cyvatix.profile.old.screen.settings.SettingsStatsInteractor;
import cyvatix.profile.old.screen.settings.SettingsStatsInteractor_Factory;
import cyvatix.profile.old.support.ProfileSupportContactsInteractor;
import cyvatix.profile.old.support.ProfileSupportContactsInteractor_Factory;
import cyvatix.profile.support.statistics.SupportStatistics;
import cyvatix.profile.support.statistics.SupportStatistics_Factory;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.distance.UnitSystemFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.cyvatix.api.LicenseUrlProvider;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.countries.CountryRepository;
import ru.cyvatix.repositories.date.LocalDateRepository_Factory;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.repositories.faq.FaqRepository_Factory;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.params.SearchParamsRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.settings.SettingsRepository_Factory;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor_Factory;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.supportcontacts.SupportContactsInteractor;
import ru.cyvatix.repositories.supportcontacts.SupportContactsInteractor_Factory;
import ru.cyvatix.repositories.supportcontacts.SupportSocialNetworksRepository;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor_Factory;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor_Factory;
import ru.cyvatix.search.SearchDashboard;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.utils.AppBuildInfo;

public final class DaggerProfileHomeComponent implements ProfileHomeComponent {
  /**
   * Every provider field is public and non-final, and only initialize assigns it. Each field is
   * null until initialize runs, and a second call to initialize replaces all of them with new
   * provider objects.
   */
  public Provider<AuthorizedRouter> authorizedRouterProvider;

  public Provider<AuthorizedViewModel> authorizedViewModelProvider;

  public Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider;

  public Provider<CopyToClipboardUseCase> copyToClipboardUseCaseProvider;

  public Provider<DevSettingsRouter> devSettingsRouterProvider;

  public Provider<DevSettingsViewModel> devSettingsViewModelProvider;

  public Provider<DocumentsRouter> documentsRouterProvider;

  public Provider<DocumentsStatisticsInteractor> documentsStatisticsInteractorProvider;

  public Provider<DocumentsViewModel> documentsViewModelProvider;

  public Provider<FaqInteractor> faqInteractorProvider;

  public Provider<FaqRepository> faqRepositoryProvider;

  /**
   * Typed by the implementation class. It reaches its one consumer, the appeal use case factory,
   * only through a raw cast in initialize.
   */
  public Provider<FindTicketContactSupportHistoryRepositoryImpl> findTicketContactSupportHistoryRepositoryImplProvider;

  public Provider<AppBuildInfo> getAppBuildInfoProvider;

  public Provider<AppPreferences> getAppPreferencesProvider;

  public Provider<AppRouter> getAppRouterProvider;

  public Provider<AsAppStatistics> getAsAppStatisticsProvider;

  public Provider<AuthRouter> getAuthRouterProvider;

  public Provider<CyvatixDbManager> getCyvatixDbManagerProvider;

  public Provider<ClipboardRepository> getClipboardRepositoryProvider;

  public Provider<CommonSubscriptionsRepository> getCommonSubscriptionsRepositoryProvider;

  public Provider<GetCountOfFAQUseCase> getCountOfFAQUseCaseProvider;

  public Provider<CountryRepository> getCountryRepositoryProvider;

  public Provider<DevSettings> getDevSettingsProvider;

  /**
   * Adapter for the DeviceDataProvider dependency. The field name has no Provider suffix, unlike
   * most fields here. Three consumers share it: faqInteractorProvider,
   * supportContactsInteractorProvider and informationViewModelProvider.
   */
  public Provider<DeviceDataProvider> getDeviceDataProvider;

  public Provider<DocumentsRepository> getDocumentsRepositoryProvider;

  public Provider<FeatureFlagsRepository> getFeatureFlagsRepositoryProvider;

  public Provider<FeedbackEmailComposer> getFeedbackEmailComposerProvider;

  public Provider<FindTicketContactSupportHistoryDao> getFindTicketContactSupportHistoryDaoProvider;

  public Provider<FirebaseRepository> getFirebaseRepositoryProvider;

  public Provider<HotelsSearchInteractor> getHotelsSearchInteractorProvider;

  /**
   * Holds the adapter for the LicenseUrlProvider dependency. Only informationViewModelProvider
   * reads it.
   */
  public Provider<LicenseUrlProvider> getLicenseUrlProvider;

  public Provider<LocaleRepository> getLocaleRepositoryProvider;

  public Provider<LoginInteractor> getLoginInteractorProvider;

  public Provider<LoginStatsInteractor> getLoginStatsInteractorProvider;

  public Provider<MobileInfoApi.Service> getMobileInfoServiceProvider;

  /**
   * Holds a provider of NavigationHolder even though its name refers to a nav controller holder.
   * Five routers share it: dev settings, support, other, information and documents.
   */
  public Provider<NavigationHolder> getNavControllerHolderProvider;

  public Provider<PersistentCacheInvalidator> getPersistentCacheInvalidatorProvider;

  public Provider<PlacesRepository> getPlacesRepositoryProvider;

  public Provider<ProfileRepository> getProfileRepositoryProvider;

  public Provider<ProfileStorage> getProfileStorageProvider;

  public Provider<GetQuickFaqCategoriesUseCase> getQuickFaqCategoriesUseCaseProvider;

  public Provider<Resources> getResourcesProvider;

  public Provider<SearchDashboard> getSearchDashboardProvider;

  public Provider<SearchParamsRepository> getSearchParamsRepositoryProvider;

  public Provider<SharedPreferences> getSharedPreferencesProvider;

  public Provider<StatisticsTracker> getStatisticsTrackerProvider;

  public Provider<StringProvider> getStringProvider;

  /**
   * Typed as SupportSocialNetworksRepository. Only supportContactsInteractorProvider is built on
   * it.
   */
  public Provider<SupportSocialNetworksRepository> getSupportRepositoryProvider;

  public Provider<UnitSystemFormatter> getUnitSystemFormatterProvider;

  public Provider<UserIdentificationPrefs> getUserIdentificationPrefsProvider;

  public Provider<InformationRouter> informationRouterProvider;

  public Provider<InformationViewModel> informationViewModelProvider;

  public Provider<IsFindTicketAlgorithmAvailableUseCase> isFindTicketAlgorithmAvailableUseCaseProvider;

  public Provider<IsFindTicketAppealBeingProcessedUseCase> isFindTicketAppealBeingProcessedUseCaseProvider;

  public Provider<OpenContactDelegate> openContactDelegateProvider;

  public Provider<OtherRouter> otherRouterProvider;

  public Provider<OtherViewModel> otherViewModelProvider;

  /**
   * This is the first of the nine view model providers that mapOfClassOfAndProviderOfViewModel
   * puts in the map. All the other non-view-model fields exist only to feed those nine.
   */
  public Provider<ProfileHomeViewModel> profileHomeViewModelProvider;

  public Provider<ProfileInteractor> profileInteractorProvider;

  public Provider<ProfileSupportContactsInteractor> profileSupportContactsInteractorProvider;

  public Provider<SettingsInteractor> settingsInteractorProvider;

  public Provider<SettingsRepository> settingsRepositoryProvider;

  public Provider<SettingsRouter> settingsRouterProvider;

  public Provider<SettingsStatsInteractor> settingsStatsInteractorProvider;

  public Provider<SettingsViewModel> settingsViewModelProvider;

  public Provider<SupportContactsInteractor> supportContactsInteractorProvider;

  public Provider<SupportRouter> supportRouterProvider;

  public Provider<SupportStatistics> supportStatisticsProvider;

  public Provider<SupportViewModel> supportViewModelProvider;

  public Provider<UnauthorizedViewModel> unauthorizedViewModelProvider;

  /**
   * Private, so an instance can only come from Factory.create, which has already rejected a null
   * dependencies object. All provider fields are therefore assigned before any caller sees the
   * component.
   */
  private DaggerProfileHomeComponent(ProfileHomeDependencies profileHomeDependenciesParam) {

    initialize(profileHomeDependenciesParam);

  }

  /**
   * Returns a new stateless Factory on every call. Callers then pass the dependencies to create.
   */
  public static ProfileHomeComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds a fresh map on every call. It reads the provider fields as they are at that moment, so
   * it must not run before initialize. The raw (Provider) casts are needed because Java generics
   * are invariant: Provider<AuthorizedViewModel> is not a Provider<ViewModel>, even though
   * AuthorizedViewModel is a ViewModel. The argument 9 is the expected size and matches the nine
   * put calls. A new view model needs its own put here and a matching count.
   */
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(ProfileHomeViewModel.class, (Provider) profileHomeViewModelProvider).put(AuthorizedViewModel.class, (Provider) authorizedViewModelProvider).put(UnauthorizedViewModel.class, (Provider) unauthorizedViewModelProvider).put(DevSettingsViewModel.class, (Provider) devSettingsViewModelProvider).put(SupportViewModel.class, (Provider) supportViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(OtherViewModel.class, (Provider) otherViewModelProvider).put(InformationViewModel.class, (Provider) informationViewModelProvider).put(DocumentsViewModel.class, (Provider) documentsViewModelProvider).build();
  }

  /**
   * Each call wraps a newly built map in a new ViewModelFactory. The provider objects inside are
   * the same fields on every call, so two factories share one provider graph.
   */
  public final ViewModelFactory viewModelFactory() {
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters in this method. Each X_Factory.create call receives the current values of the
   * fields it names, so every field must be assigned on an earlier line. If a line is moved above
   * its inputs, the factory receives null instead of a provider. The adapter constructors only
   * store the dependencies reference, so no dependency getter runs while this method executes.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final ProfileHomeDependencies profileHomeDependenciesParam) {
    // The login interactor and login stats adapters have a single consumer,
    // profileHomeViewModelProvider, which is built further down.
    this.getLoginInteractorProvider = new cyvatix_profile_home_ProfileHomeDependencies_getLoginInteractor(profileHomeDependenciesParam);

    this.getLoginStatsInteractorProvider = new cyvatix_profile_home_ProfileHomeDependencies_getLoginStatsInteractor(profileHomeDependenciesParam);

    // The app preferences and locale adapters come first because settingsRepositoryProvider, on
    // the next assignment after them, takes both as inputs.
    this.getAppPreferencesProvider = new cyvatix_profile_home_ProfileHomeDependencies_getAppPreferences(profileHomeDependenciesParam);

    this.getLocaleRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getLocaleRepository(profileHomeDependenciesParam);

    // Stored so that both profileInteractorProvider and authorizedViewModelProvider receive this
    // same SettingsRepository provider. For that reason it has to precede both of them.
    this.settingsRepositoryProvider = SettingsRepository_Factory.create(getAppPreferencesProvider, getLocaleRepositoryProvider);

    this.getProfileRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getProfileRepository(profileHomeDependenciesParam);

    this.getProfileStorageProvider = new cyvatix_profile_home_ProfileHomeDependencies_getProfileStorage(profileHomeDependenciesParam);

    // Combines preferences, settings, profile repository, profile storage and locale. Four view
    // models take this provider: profile home, authorized, support and settings. Every one of them
    // is assigned after this line.
    this.profileInteractorProvider = ProfileInteractor_Factory.create(getAppPreferencesProvider, settingsRepositoryProvider, getProfileRepositoryProvider, getProfileStorageProvider, getLocaleRepositoryProvider);

    this.getCyvatixDbManagerProvider = new cyvatix_profile_home_ProfileHomeDependencies_getCyvatixDbManager(profileHomeDependenciesParam);

    this.getMobileInfoServiceProvider = new cyvatix_profile_home_ProfileHomeDependencies_getMobileInfoService(profileHomeDependenciesParam);

    // The FAQ repository is built from the database manager and mobile info service adapters. Both
    // of those are assigned just above it.
    this.faqRepositoryProvider = FaqRepository_Factory.create(getCyvatixDbManagerProvider, getMobileInfoServiceProvider);

    this.getDeviceDataProvider = new cyvatix_profile_home_ProfileHomeDependencies_getDeviceDataProvider(profileHomeDependenciesParam);

    this.getUserIdentificationPrefsProvider = new cyvatix_profile_home_ProfileHomeDependencies_getUserIdentificationPrefs(profileHomeDependenciesParam);

    // faqInteractorProvider is reused by the profile home view model, the support view model and
    // both FAQ use cases. Those four inputs are assigned on the lines below.
    this.faqInteractorProvider = FaqInteractor_Factory.create(faqRepositoryProvider, getDeviceDataProvider, getUserIdentificationPrefsProvider);

    // Needs both login adapters, plus profileInteractorProvider and faqInteractorProvider. That is
    // why it can only be assigned after both interactors.
    this.profileHomeViewModelProvider = ProfileHomeViewModel_Factory.create(getLoginInteractorProvider, getLoginStatsInteractorProvider, profileInteractorProvider, faqInteractorProvider);

    this.getAppRouterProvider = new cyvatix_profile_home_ProfileHomeDependencies_getAppRouter(profileHomeDependenciesParam);

    // The authorized router depends only on the AppRouter adapter. That adapter is also shared
    // with the support, settings, other and documents routers.
    this.authorizedRouterProvider = AuthorizedRouter_Factory.create(getAppRouterProvider);

    // Reuses the settingsRepositoryProvider and profileInteractorProvider created earlier instead
    // of building new ones.
    this.authorizedViewModelProvider = AuthorizedViewModel_Factory.create(profileInteractorProvider, getProfileStorageProvider, authorizedRouterProvider, settingsRepositoryProvider);

    this.getAuthRouterProvider = new cyvatix_profile_home_ProfileHomeDependencies_getAuthRouter(profileHomeDependenciesParam);

    // The unauthorized view model takes only the auth router adapter. That adapter is assigned
    // just before it and is used again later by supportViewModelProvider.
    this.unauthorizedViewModelProvider = UnauthorizedViewModel_Factory.create(getAuthRouterProvider);

    this.getNavControllerHolderProvider = new cyvatix_profile_home_ProfileHomeDependencies_getNavControllerHolder(profileHomeDependenciesParam);

    // The dev settings router takes only the navigation holder adapter. The DevSettings dependency
    // adapter is not one of its inputs; that adapter is created later and only feeds
    // settingsInteractorProvider.
    this.devSettingsRouterProvider = DevSettingsRouter_Factory.create(getNavControllerHolderProvider);

    this.devSettingsViewModelProvider = DevSettingsViewModel_Factory.create(devSettingsRouterProvider);

    this.getSupportRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getSupportRepository(profileHomeDependenciesParam);

    // supportContactsInteractorProvider is kept in a field because two consumers use it:
    // profileSupportContactsInteractorProvider and supportStatisticsProvider.
    this.supportContactsInteractorProvider = SupportContactsInteractor_Factory.create(getSupportRepositoryProvider, getDeviceDataProvider);

    this.profileSupportContactsInteractorProvider = ProfileSupportContactsInteractor_Factory.create(supportContactsInteractorProvider, getAppPreferencesProvider);

    this.getFeedbackEmailComposerProvider = new cyvatix_profile_home_ProfileHomeDependencies_getFeedbackEmailComposer(profileHomeDependenciesParam);

    // The open-contact delegate depends only on the feedback email composer adapter. The support
    // router is its only consumer.
    this.openContactDelegateProvider = OpenContactDelegate_Factory.create(getFeedbackEmailComposerProvider);

    // The support router needs three providers: the navigation holder, the app router and the
    // open-contact delegate. All three are assigned above this line.
    this.supportRouterProvider = SupportRouter_Factory.create(getNavControllerHolderProvider, getAppRouterProvider, openContactDelegateProvider);

    this.getStatisticsTrackerProvider = new cyvatix_profile_home_ProfileHomeDependencies_getStatisticsTracker(profileHomeDependenciesParam);

    // Support statistics combine profile storage, the statistics tracker adapter and the shared
    // support contacts interactor.
    this.supportStatisticsProvider = SupportStatistics_Factory.create(getProfileStorageProvider, getStatisticsTrackerProvider, supportContactsInteractorProvider);

    this.getFindTicketContactSupportHistoryDaoProvider = new cyvatix_profile_home_ProfileHomeDependencies_getFindTicketContactSupportHistoryDao(profileHomeDependenciesParam);

    // The history repository implementation wraps the DAO adapter created on the line above.
    this.findTicketContactSupportHistoryRepositoryImplProvider = FindTicketContactSupportHistoryRepositoryImpl_Factory.create(getFindTicketContactSupportHistoryDaoProvider);

    // LocalDateRepository_Factory.create() takes no inputs and is called inline. Its result is not
    // stored in a field, so no other provider in this component uses it. The history repository
    // provider is passed through a raw cast, which drops its type argument.
    this.isFindTicketAppealBeingProcessedUseCaseProvider = IsFindTicketAppealBeingProcessedUseCase_Factory.create(getProfileStorageProvider, (Provider) findTicketContactSupportHistoryRepositoryImplProvider, LocalDateRepository_Factory.create());

    this.getFeatureFlagsRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getFeatureFlagsRepository(profileHomeDependenciesParam);

    // The find-ticket availability use case reads the feature flags and locale adapters. The
    // feature flags adapter is also reused by settingsInteractorProvider.
    this.isFindTicketAlgorithmAvailableUseCaseProvider = IsFindTicketAlgorithmAvailableUseCase_Factory.create(getFeatureFlagsRepositoryProvider, getLocaleRepositoryProvider);

    // Both FAQ use cases take the same faqInteractorProvider instead of each getting their own.
    this.getQuickFaqCategoriesUseCaseProvider = GetQuickFaqCategoriesUseCase_Factory.create(faqInteractorProvider);

    this.getCountOfFAQUseCaseProvider = GetCountOfFAQUseCase_Factory.create(faqInteractorProvider);

    // This is the widest view model here, taking ten providers. All ten are assigned on earlier
    // lines, from profileInteractorProvider through getCountOfFAQUseCaseProvider. A new input for
    // the support view model must be assigned before this line.
    this.supportViewModelProvider = SupportViewModel_Factory.create(profileInteractorProvider, profileSupportContactsInteractorProvider, faqInteractorProvider, supportRouterProvider, supportStatisticsProvider, getAuthRouterProvider, isFindTicketAppealBeingProcessedUseCaseProvider, isFindTicketAlgorithmAvailableUseCaseProvider, getQuickFaqCategoriesUseCaseProvider, getCountOfFAQUseCaseProvider);

    this.getResourcesProvider = new cyvatix_profile_home_ProfileHomeDependencies_getResources(profileHomeDependenciesParam);

    // The settings router combines the shared AppRouter adapter with the Resources adapter. The
    // settings router is the only consumer of the Resources adapter.
    this.settingsRouterProvider = SettingsRouter_Factory.create(getAppRouterProvider, getResourcesProvider);

    // The seven adapters from here to getSearchParamsRepositoryProvider exist only as inputs to
    // settingsInteractorProvider.
    this.getDevSettingsProvider = new cyvatix_profile_home_ProfileHomeDependencies_getDevSettings(profileHomeDependenciesParam);

    this.getFirebaseRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getFirebaseRepository(profileHomeDependenciesParam);

    this.getPlacesRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getPlacesRepository(profileHomeDependenciesParam);

    this.getCommonSubscriptionsRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getCommonSubscriptionsRepository(profileHomeDependenciesParam);

    this.getPersistentCacheInvalidatorProvider = new cyvatix_profile_home_ProfileHomeDependencies_getPersistentCacheInvalidator(profileHomeDependenciesParam);

    this.getSearchDashboardProvider = new cyvatix_profile_home_ProfileHomeDependencies_getSearchDashboard(profileHomeDependenciesParam);

    this.getSearchParamsRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getSearchParamsRepository(profileHomeDependenciesParam);

    // Takes twelve providers. Six are shared with other parts of the graph: preferences, feature
    // flags, profile repository, profile storage, locale and the common subscriptions adapter. The
    // rest were assigned just above for this interactor alone.
    this.settingsInteractorProvider = SettingsInteractor_Factory.create(getAppPreferencesProvider, getDevSettingsProvider, getFeatureFlagsRepositoryProvider, getFirebaseRepositoryProvider, getPlacesRepositoryProvider, getProfileRepositoryProvider, getProfileStorageProvider, getLocaleRepositoryProvider, getCommonSubscriptionsRepositoryProvider, getPersistentCacheInvalidatorProvider, getSearchDashboardProvider, getSearchParamsRepositoryProvider);

    this.getAsAppStatisticsProvider = new cyvatix_profile_home_ProfileHomeDependencies_getAsAppStatistics(profileHomeDependenciesParam);

    // Settings stats read the AsAppStatistics adapter. documentsStatisticsInteractorProvider later
    // reuses that same adapter object.
    this.settingsStatsInteractorProvider = SettingsStatsInteractor_Factory.create(getAsAppStatisticsProvider);

    // The unit system formatter and hotels search adapters are used only by
    // settingsViewModelProvider, two assignments below.
    this.getUnitSystemFormatterProvider = new cyvatix_profile_home_ProfileHomeDependencies_getUnitSystemFormatter(profileHomeDependenciesParam);

    this.getHotelsSearchInteractorProvider = new cyvatix_profile_home_ProfileHomeDependencies_getHotelsSearchInteractor(profileHomeDependenciesParam);

    // Needs the settings router, profile interactor, settings interactor and settings stats
    // providers, so it must come after all four.
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(settingsRouterProvider, profileInteractorProvider, settingsInteractorProvider, settingsStatsInteractorProvider, getUnitSystemFormatterProvider, getHotelsSearchInteractorProvider);

    // The other router combines the app router and navigation holder adapters. The other view
    // model wraps nothing but this router.
    this.otherRouterProvider = OtherRouter_Factory.create(getAppRouterProvider, getNavControllerHolderProvider);

    this.otherViewModelProvider = OtherViewModel_Factory.create(otherRouterProvider);

    this.getAppBuildInfoProvider = new cyvatix_profile_home_ProfileHomeDependencies_getAppBuildInfo(profileHomeDependenciesParam);

    this.getClipboardRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getClipboardRepository(profileHomeDependenciesParam);

    // The clipboard use case depends only on the clipboard repository adapter. The information
    // view model is its only consumer.
    this.copyToClipboardUseCaseProvider = CopyToClipboardUseCase_Factory.create(getClipboardRepositoryProvider);

    // The information router needs only the navigation holder. It is one of five routers sharing
    // that adapter.
    this.informationRouterProvider = InformationRouter_Factory.create(getNavControllerHolderProvider);

    this.getLicenseUrlProvider = new cyvatix_profile_home_ProfileHomeDependencies_getLicenseUrlProvider(profileHomeDependenciesParam);

    this.getStringProvider = new cyvatix_profile_home_ProfileHomeDependencies_getStringProvider(profileHomeDependenciesParam);

    // Six inputs: build info, clipboard use case, the shared device data adapter, the information
    // router, the license URL adapter and the string provider adapter.
    this.informationViewModelProvider = InformationViewModel_Factory.create(getAppBuildInfoProvider, copyToClipboardUseCaseProvider, getDeviceDataProvider, informationRouterProvider, getLicenseUrlProvider, getStringProvider);

    this.documentsRouterProvider = DocumentsRouter_Factory.create(getAppRouterProvider, getNavControllerHolderProvider);

    this.getCountryRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getCountryRepository(profileHomeDependenciesParam);

    this.getDocumentsRepositoryProvider = new cyvatix_profile_home_ProfileHomeDependencies_getDocumentsRepository(profileHomeDependenciesParam);

    this.getSharedPreferencesProvider = new cyvatix_profile_home_ProfileHomeDependencies_getSharedPreferences(profileHomeDependenciesParam);

    // The common documents interactor combines country, documents, profile storage, profile
    // repository and SharedPreferences providers. Only the documents view model uses it.
    this.commonDocumentsInteractorProvider = CommonDocumentsInteractor_Factory.create(getCountryRepositoryProvider, getDocumentsRepositoryProvider, getProfileStorageProvider, getProfileRepositoryProvider, getSharedPreferencesProvider);

    // Built on the same AsAppStatistics adapter as settingsStatsInteractorProvider. Each get() on
    // that adapter calls the getter again, so any sharing of the statistics object depends on
    // ProfileHomeDependencies.
    this.documentsStatisticsInteractorProvider = DocumentsStatisticsInteractor_Factory.create(getAsAppStatisticsProvider);

    // This is the last assignment, because the documents view model needs the documents router,
    // the common documents interactor and documents statistics, all assigned just above.
    this.documentsViewModelProvider = DocumentsViewModel_Factory.create(documentsRouterProvider, commonDocumentsInteractorProvider, documentsStatisticsInteractorProvider);

  }

  /**
   * This is the component's public entry point for view models. It returns a new ViewModelFactory
   * on each call, built over the same provider fields.
   */
  @Override
  public ViewModelProvider.Factory getViewModelFactory() {
    return viewModelFactory();
  }

  /**
   * Holds no state. Its private constructor means the only way to obtain one is
   * DaggerProfileHomeComponent.factory().
   */
  public static final class Factory implements ProfileHomeComponent.Factory {
    private Factory() {
    }

    @Override
    public ProfileHomeComponent create(ProfileHomeDependencies profileHomeDependenciesParam) {
      // Throws a NullPointerException at component creation when the dependencies object is null.
      // Without this check, the failure would surface later, inside the first adapter whose get()
      // is called.
      Preconditions.checkNotNull(profileHomeDependenciesParam);
      return new DaggerProfileHomeComponent(profileHomeDependenciesParam);
    }
  }

  /**
   * Adapter from one getter of ProfileHomeDependencies to a Provider. Each get() calls the getter
   * again and keeps nothing, so whether callers share an instance depends entirely on that getter.
   * checkNotNullFromComponent throws a NullPointerException when the getter returns null, so a
   * missing dependency shows up at the point where it is first requested. Every nested class named
   * cyvatix_profile_home_ProfileHomeDependencies_ followed by a getter name repeats exactly this
   * shape for its own type.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getAppBuildInfo implements Provider<AppBuildInfo> {
    /**
     * Only informationViewModelProvider consumes this adapter, through getAppBuildInfoProvider.
     */
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getAppBuildInfo(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public AppBuildInfo get() {
      AppBuildInfo provided = profileHomeDependencies.getAppBuildInfo();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Four providers consume this adapter: settingsRepositoryProvider, profileInteractorProvider,
   * profileSupportContactsInteractorProvider and settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getAppPreferences implements Provider<AppPreferences> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getAppPreferences(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public AppPreferences get() {
      AppPreferences provided = profileHomeDependencies.getAppPreferences();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Five routers share this adapter: authorized, support, settings, other and documents.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getAppRouter implements Provider<AppRouter> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getAppRouter(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public AppRouter get() {
      AppRouter provided = profileHomeDependencies.getAppRouter();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Two interactors use this adapter: settingsStatsInteractorProvider and
   * documentsStatisticsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getAsAppStatistics implements Provider<AsAppStatistics> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getAsAppStatistics(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public AsAppStatistics get() {
      AsAppStatistics provided = profileHomeDependencies.getAsAppStatistics();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Two view model providers use this adapter: unauthorizedViewModelProvider and
   * supportViewModelProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getAuthRouter implements Provider<AuthRouter> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getAuthRouter(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public AuthRouter get() {
      AuthRouter provided = profileHomeDependencies.getAuthRouter();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its only consumer is faqRepositoryProvider, which pairs it with the mobile info service
   * adapter.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getCyvatixDbManager implements Provider<CyvatixDbManager> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getCyvatixDbManager(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public CyvatixDbManager get() {
      CyvatixDbManager provided = profileHomeDependencies.getCyvatixDbManager();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Read only by copyToClipboardUseCaseProvider, which the information view model uses in turn.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getClipboardRepository implements Provider<ClipboardRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getClipboardRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public ClipboardRepository get() {
      ClipboardRepository provided = profileHomeDependencies.getClipboardRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Used only as one of the twelve inputs of settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getCommonSubscriptionsRepository implements Provider<CommonSubscriptionsRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getCommonSubscriptionsRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public CommonSubscriptionsRepository get() {
      CommonSubscriptionsRepository provided = profileHomeDependencies.getCommonSubscriptionsRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Consumed only by commonDocumentsInteractorProvider, together with the documents, profile and
   * SharedPreferences providers.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getCountryRepository implements Provider<CountryRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getCountryRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public CountryRepository get() {
      CountryRepository provided = profileHomeDependencies.getCountryRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Three providers share this adapter: faqInteractorProvider, supportContactsInteractorProvider
   * and informationViewModelProvider. Each get() goes back to the getter.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getDeviceDataProvider implements Provider<DeviceDataProvider> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getDeviceDataProvider(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public DeviceDataProvider get() {
      DeviceDataProvider provided = profileHomeDependencies.getDeviceDataProvider();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Feeds only settingsInteractorProvider. The dev settings view model and router do not use it.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getDevSettings implements Provider<DevSettings> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getDevSettings(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public DevSettings get() {
      DevSettings provided = profileHomeDependencies.getDevSettings();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its single consumer is commonDocumentsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getDocumentsRepository implements Provider<DocumentsRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getDocumentsRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public DocumentsRepository get() {
      DocumentsRepository provided = profileHomeDependencies.getDocumentsRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Read by two consumers: the find-ticket availability use case and settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getFeatureFlagsRepository implements Provider<FeatureFlagsRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getFeatureFlagsRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public FeatureFlagsRepository get() {
      FeatureFlagsRepository provided = profileHomeDependencies.getFeatureFlagsRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Consumed only by openContactDelegateProvider, which the support router uses in turn.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getFeedbackEmailComposer implements Provider<FeedbackEmailComposer> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getFeedbackEmailComposer(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      FeedbackEmailComposer provided = profileHomeDependencies.getFeedbackEmailComposer();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Feeds only the find-ticket support history repository implementation, which feeds the appeal
   * use case in turn.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getFindTicketContactSupportHistoryDao implements Provider<FindTicketContactSupportHistoryDao> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getFindTicketContactSupportHistoryDao(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public FindTicketContactSupportHistoryDao get() {
      FindTicketContactSupportHistoryDao provided = profileHomeDependencies.getFindTicketContactSupportHistoryDao();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its single consumer is settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getFirebaseRepository implements Provider<FirebaseRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getFirebaseRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public FirebaseRepository get() {
      FirebaseRepository provided = profileHomeDependencies.getFirebaseRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Consumed only by settingsViewModelProvider, as the last of its six inputs.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getHotelsSearchInteractor implements Provider<HotelsSearchInteractor> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getHotelsSearchInteractor(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public HotelsSearchInteractor get() {
      HotelsSearchInteractor provided = profileHomeDependencies.getHotelsSearchInteractor();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its only consumer is informationViewModelProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getLicenseUrlProvider implements Provider<LicenseUrlProvider> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getLicenseUrlProvider(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public LicenseUrlProvider get() {
      LicenseUrlProvider provided = profileHomeDependencies.getLicenseUrlProvider();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Four providers read this adapter: settingsRepositoryProvider, profileInteractorProvider, the
   * find-ticket availability use case and settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getLocaleRepository implements Provider<LocaleRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getLocaleRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public LocaleRepository get() {
      LocaleRepository provided = profileHomeDependencies.getLocaleRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its only consumer is profileHomeViewModelProvider, as the first of its four inputs.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getLoginInteractor implements Provider<LoginInteractor> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getLoginInteractor(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public LoginInteractor get() {
      LoginInteractor provided = profileHomeDependencies.getLoginInteractor();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Consumed only by profileHomeViewModelProvider, alongside the login interactor adapter.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getLoginStatsInteractor implements Provider<LoginStatsInteractor> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getLoginStatsInteractor(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public LoginStatsInteractor get() {
      LoginStatsInteractor provided = profileHomeDependencies.getLoginStatsInteractor();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its only consumer is faqRepositoryProvider, together with the database manager adapter.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getMobileInfoService implements Provider<MobileInfoApi.Service> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getMobileInfoService(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public MobileInfoApi.Service get() {
      MobileInfoApi.Service provided = profileHomeDependencies.getMobileInfoService();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * The getter returns a NavigationHolder. The dev settings, support, other, information and
   * documents routers all take this one adapter.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getNavControllerHolder implements Provider<NavigationHolder> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getNavControllerHolder(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public NavigationHolder get() {
      NavigationHolder provided = profileHomeDependencies.getNavControllerHolder();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its single consumer is settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getPersistentCacheInvalidator implements Provider<PersistentCacheInvalidator> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getPersistentCacheInvalidator(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public PersistentCacheInvalidator get() {
      PersistentCacheInvalidator provided = profileHomeDependencies.getPersistentCacheInvalidator();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its single consumer is settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getPlacesRepository implements Provider<PlacesRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getPlacesRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public PlacesRepository get() {
      PlacesRepository provided = profileHomeDependencies.getPlacesRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Three interactors share this adapter: profileInteractorProvider, settingsInteractorProvider
   * and commonDocumentsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getProfileRepository implements Provider<ProfileRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getProfileRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public ProfileRepository get() {
      ProfileRepository provided = profileHomeDependencies.getProfileRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * This adapter has the most consumers: profile interactor, authorized view model, support
   * statistics, the appeal use case, settings interactor and common documents interactor.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getProfileStorage implements Provider<ProfileStorage> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getProfileStorage(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public ProfileStorage get() {
      ProfileStorage provided = profileHomeDependencies.getProfileStorage();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Supplies Android Resources to settingsRouterProvider alone.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getResources implements Provider<Resources> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getResources(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public Resources get() {
      Resources provided = profileHomeDependencies.getResources();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its single consumer is settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getSearchDashboard implements Provider<SearchDashboard> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getSearchDashboard(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public SearchDashboard get() {
      SearchDashboard provided = profileHomeDependencies.getSearchDashboard();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its single consumer is settingsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getSearchParamsRepository implements Provider<SearchParamsRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getSearchParamsRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public SearchParamsRepository get() {
      SearchParamsRepository provided = profileHomeDependencies.getSearchParamsRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Supplies Android SharedPreferences to commonDocumentsInteractorProvider alone. The app
   * preferences adapter is a separate dependency.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getSharedPreferences implements Provider<SharedPreferences> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getSharedPreferences(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public SharedPreferences get() {
      SharedPreferences provided = profileHomeDependencies.getSharedPreferences();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its single consumer is supportStatisticsProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getStatisticsTracker implements Provider<StatisticsTracker> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getStatisticsTracker(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public StatisticsTracker get() {
      StatisticsTracker provided = profileHomeDependencies.getStatisticsTracker();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Consumed only by informationViewModelProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getStringProvider implements Provider<StringProvider> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getStringProvider(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public StringProvider get() {
      StringProvider provided = profileHomeDependencies.getStringProvider();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * The getter is getSupportRepository but returns a SupportSocialNetworksRepository. Its only
   * consumer is supportContactsInteractorProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getSupportRepository implements Provider<SupportSocialNetworksRepository> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getSupportRepository(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public SupportSocialNetworksRepository get() {
      SupportSocialNetworksRepository provided = profileHomeDependencies.getSupportRepository();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its only consumer is settingsViewModelProvider.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getUnitSystemFormatter implements Provider<UnitSystemFormatter> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getUnitSystemFormatter(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public UnitSystemFormatter get() {
      UnitSystemFormatter provided = profileHomeDependencies.getUnitSystemFormatter();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }

  /**
   * Its single consumer is faqInteractorProvider, together with the FAQ repository and device data
   * providers.
   */
  public static class cyvatix_profile_home_ProfileHomeDependencies_getUserIdentificationPrefs implements Provider<UserIdentificationPrefs> {
    public final ProfileHomeDependencies profileHomeDependencies;

    public cyvatix_profile_home_ProfileHomeDependencies_getUserIdentificationPrefs(ProfileHomeDependencies profileHomeDependencies) {
      this.profileHomeDependencies = profileHomeDependencies;
    }

    @Override
    public UserIdentificationPrefs get() {
      UserIdentificationPrefs provided = profileHomeDependencies.getUserIdentificationPrefs();
      return Preconditions.checkNotNullFromComponent(provided);
    }
  }
}
